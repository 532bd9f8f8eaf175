/*
 * Lists blocked users with a circular avatar, a name and an unblock button, and passes unblock
 * taps to one listener with the row's bean and position. Rows come in only through addDatas, which
 * appends, or refreshData, which replaces. No method here empties the list.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.bean.BlockListBean;
import com.ixvitix.sweet.databinding.ItemBlockListBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.ViewHolder> {
    private List<BlockListBean> mBlockLists = new ArrayList<>();
    private OnBlockListItemClickListener mBlockListItemClickListener;

    public interface OnBlockListItemClickListener{
        void onRemoveClick(BlockListBean bean, int position);
    }

    public void setBlockListItemClickListener(OnBlockListItemClickListener blockListItemClickListener) {
        this.mBlockListItemClickListener = blockListItemClickListener;
    }

    /**
     * Appends after the current rows. Null or empty input is ignored and triggers no redraw.
     */
    public void addDatas(List<BlockListBean> datas) {
        if (datas != null && datas.size() > 0){
            mBlockLists.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input is ignored, so the earlier rows stay rather than the list becoming
     * empty.
     */
    public void refreshData(List<BlockListBean> datas) {
        if (datas != null && datas.size() > 0){
            mBlockLists.clear();
            mBlockLists.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy. A caller that removes an unblocked user through
     * it must notify the adapter itself.
     */
    public List<BlockListBean> getBlockLists() {
        return mBlockLists;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemBlockListBinding mBinding;
        public ViewHolder(@NonNull ItemBlockListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBlockListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BlockListBean data = mBlockLists.get(position);
        ImageLoaderManager.getInstance().displayImageForCircle(holder.mBinding.avatarIv, data.avatar, true);
        holder.mBinding.nicknameTv.setText(data.name);

        // Only the unblock button takes clicks here. A tap with no listener set is dropped.
        holder.mBinding.unblockTv.setOnClickListener(v -> {
            if (mBlockListItemClickListener != null) {
                mBlockListItemClickListener.onRemoveClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBlockLists.size();
    }

}
