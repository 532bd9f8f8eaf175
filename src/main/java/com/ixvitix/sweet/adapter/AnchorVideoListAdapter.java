/*
 * Shows a list of anchor videos, each row with a rounded-corner cover image and a like count, and
 * reports row taps to one listener. The caller supplies rows through setDatas, refreshData or
 * addDatas. These differ in how they treat null or empty input and in whether old rows are kept.
 * Every change redraws the whole list. The image options are built once in the constructor and
 * reused for every cover.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.AnchorVideoBean;
import com.ixvitix.sweet.databinding.ItemAnchorVideoBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class AnchorVideoListAdapter extends RecyclerView.Adapter<AnchorVideoListAdapter.ViewHolder> {
    /**
     * Backing list for all rows. getAnchorVideos hands out this same instance, so edits made
     * through it do not notify the adapter.
     */
    private List<AnchorVideoBean> mAnchorVideos = new ArrayList<>();
    private OnAnchorVideoItemClickListener mOnAnchorVideoItemClickListener;
    private RequestOptions mOptions;

    public AnchorVideoListAdapter() {
        // The corner radius comes from the qb_px_14 dimension, truncated to whole pixels. The
        // resulting options are shared by every bind through loadImage.
        int roundedCorner = (int)SweetApplication.getApp().getResources()
                .getDimension(R.dimen.qb_px_14);
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(
                R.drawable.placeholder_register_user_photo_bg, roundedCorner);
    }

    public interface OnAnchorVideoItemClickListener {
        void onVideoItemClick(AnchorVideoBean videoBean, int position);
    }

    public void setOnAnchorVideoItemClickListener(OnAnchorVideoItemClickListener onAnchorVideoItemClickListener) {
        this.mOnAnchorVideoItemClickListener = onAnchorVideoItemClickListener;
    }

    public List<AnchorVideoBean> getAnchorVideos() {
        return mAnchorVideos;
    }

    /**
     * Replaces all rows. Null or empty input leaves the list empty, unlike refreshData.
     */
    public void setDatas(List<AnchorVideoBean> datas) {
        mAnchorVideos.clear();
        if (datas != null && datas.size() > 0){
            mAnchorVideos.addAll(datas);
        }

        notifyDataSetChanged();
    }

    public void clearData() {
        mAnchorVideos.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces rows only when given at least one item. Null or empty input keeps the current rows
     * and sends no redraw.
     */
    public void refreshData(List<AnchorVideoBean> datas) {
        if (datas != null && datas.size() > 0){
            mAnchorVideos.clear();
            mAnchorVideos.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows. Null or empty input does nothing.
     */
    public void addDatas(List<AnchorVideoBean> datas) {
        if (datas != null && datas.size() > 0){
            mAnchorVideos.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ItemAnchorVideoBinding mBinding;
        public ViewHolder(@NonNull ItemAnchorVideoBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAnchorVideoBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnchorVideoBean data = mAnchorVideos.get(position);
        loadImage(holder.mBinding.coverIv, data.coverImage);
        // Counts above 1000 are shown in whole thousands, cut down rather than rounded: 2500 gives
        // "2K" and 1999 gives "1K", while exactly 1000 stays "1000".
        String likes = data.likeNum > 1000 ? (data.likeNum/1000) + "K":String.valueOf(data.likeNum);
        holder.mBinding.likesTv.setText(likes);
        // The listener is set again on every bind, so a recycled row reports the bean and position
        // it was last bound to. With no listener set, taps do nothing.
        holder.mBinding.getRoot().setOnClickListener(v -> {
            if (mOnAnchorVideoItemClickListener != null) {
                mOnAnchorVideoItemClickListener.onVideoItemClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAnchorVideos.size();
    }

    private void loadImage(ImageView iv, String url) {
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(iv, url, mOptions);
    }
}
