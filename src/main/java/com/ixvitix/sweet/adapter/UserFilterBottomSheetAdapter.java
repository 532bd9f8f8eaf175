/*
 * Backs a bottom-sheet list of filter names, showing a check icon beside the one equal to the name
 * given at construction. A tap reports the name and its position to the listener set with
 * setItemClickListener. The names and the checked value are fixed once built, so a different
 * selection needs a new adapter.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.databinding.ItemDialogUserFilterBottomBinding;

import java.util.ArrayList;
import java.util.List;

public class UserFilterBottomSheetAdapter extends RecyclerView.Adapter<UserFilterBottomSheetAdapter.ViewHolder> {

    private List<String> mFilterTypes = new ArrayList<>();
    private String mCheckType;
    private UserFilterBottomSheetItemClickListener mItemClickListener;

    /**
     * Copies the names into its own list, so later changes to the caller's list do not reach the
     * rows; a null or empty list gives no rows.
     */
    public UserFilterBottomSheetAdapter(List<String> filterTypes, String checkType) {
        mCheckType = checkType;
        if (filterTypes != null && filterTypes.size() > 0){
            mFilterTypes.addAll(filterTypes);
        }
    }

    public void setItemClickListener(UserFilterBottomSheetItemClickListener clickListener){
        mItemClickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDialogUserFilterBottomBinding binding =
                ItemDialogUserFilterBottomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String filterType = mFilterTypes.get(position);
        holder.mBinding.filterNameTv.setText(filterType);
        // Exact string match, so a null mCheckType checks no row. Both branches set visibility
        // because holders are reused and would otherwise keep an old checkmark.
        if (filterType.equals(mCheckType)){
            holder.mBinding.checkIv.setVisibility(View.VISIBLE);
        }else {
            holder.mBinding.checkIv.setVisibility(View.GONE);
        }
        // The position passed on is the one at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null){
                mItemClickListener.onUserFilterItemClick(filterType, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterTypes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemDialogUserFilterBottomBinding mBinding;

        public ViewHolder(ItemDialogUserFilterBottomBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface UserFilterBottomSheetItemClickListener{
        void onUserFilterItemClick(String filterType, int position);
    }
}
