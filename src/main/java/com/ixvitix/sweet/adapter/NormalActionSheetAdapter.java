/*
 * Shows a fixed array of strings as action-sheet rows and reports the tapped row's index and text
 * to the listener. The array is kept as passed in, and its length sets the row count.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.databinding.ItemDialogNormalActionSheetBottomBinding;

/**
 * 正常的底部ActionSheetAdapter
 */
public class NormalActionSheetAdapter extends RecyclerView.Adapter<NormalActionSheetAdapter.ViewHolder> {

    private String[] mItemDatas;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The array must not be null, because getItemCount reads its length directly.
     */
    public NormalActionSheetAdapter(String[] datas) {
        this.mItemDatas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDialogNormalActionSheetBottomBinding binding = ItemDialogNormalActionSheetBottomBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bindData(mItemDatas[position]);
        // The listener sits on contentTv rather than itemView, so only taps on the text view
        // count. The captured position is the one from bind time, and it stays correct only while
        // rows are not moved without a rebind.
        holder.mBinding.contentTv.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // The text is read from the array at tap time, so if an element changes after
                // binding, the listener receives the new value.
                mOnItemClickListener.onItemClickListener(position, mItemDatas[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemDatas.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemDialogNormalActionSheetBottomBinding mBinding;

        public ViewHolder(@NonNull View itemView, ItemDialogNormalActionSheetBottomBinding binding) {
            super(itemView);
            this.mBinding = binding;
        }

        public void bindData(String data) {
            mBinding.contentTv.setText(data);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int Position, String clickData);
    }
}
