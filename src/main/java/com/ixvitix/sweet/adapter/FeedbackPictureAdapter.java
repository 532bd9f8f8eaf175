/*
 * Shows a grid of pictures chosen for a feedback form, plus an add tile while fewer than
 * mSelectMax pictures are chosen. The add tile sits at position 0, so while it shows, row
 * positions run one ahead of indexes in mImageDatas and every lookup subtracts one. Once the limit
 * is reached the add tile goes away and positions match indexes. Taps on the add tile and on a
 * picture's delete icon are reported through OnItemClickListener, and the caller appends picked
 * media with addImageData.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.databinding.ItemFeedbackImageBinding;
import com.luck.picture.lib.entity.LocalMedia;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPictureAdapter extends RecyclerView.Adapter<FeedbackPictureAdapter.ViewHolder> {
    /**
     * Chosen media. getImageDatas returns this same list object.
     */
    private List<LocalMedia> mImageDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    private int ITEM_TYPE_ADD = 1;
    private int ITEM_TYPE_IMAGE = 2;

    /**
     * Largest number of pictures, 3 by default. Reaching it removes the add tile.
     */
    private int mSelectMax = 3;

    /**
     * Rounded-corner image options, built once in the constructor with a placeholder and a corner
     * radius from a dimension resource, then reused for every picture.
     */
    private RequestOptions mOptions;

    public FeedbackPictureAdapter() {
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.placeholder_register_user_photo_bg, (int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_8));
    }

    public int getSelectMax() {
        return mSelectMax;
    }

    public void setSelectMax(int selectMax) {
        this.mSelectMax = selectMax;
    }

    public List<LocalMedia> getImageDatas() {
        return mImageDatas;
    }

    /**
     * Replaces the chosen pictures. Null or empty input returns without clearing, so it cannot
     * empty the list.
     */
    public void setImageDatas(List<LocalMedia> imageDatas) {
        if (imageDatas == null || imageDatas.size() == 0) {
            return;
        }

        this.mImageDatas.clear();
        this.mImageDatas.addAll(imageDatas);
        notifyDataSetChanged();
    }

    public void addImageData(LocalMedia data) {
        this.mImageDatas.add(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Removes by index into mImageDatas, not by row position, so callers convert the position
     * first.
     */
    public void delete(int position) {
        mImageDatas.remove(position);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One extra slot for the "add" item while below the limit
        if (mImageDatas.size() < mSelectMax) {
            return mImageDatas.size() + 1;
        }

        // At the limit there is no add tile, so the count equals the number of pictures. With
        // mSelectMax 3, two pictures give three rows and three pictures also give three rows.
        return mImageDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return ITEM_TYPE_ADD;
        }
        return ITEM_TYPE_IMAGE;
    }

    /**
     * True only for position 0, and only while below the limit.
     */
    private boolean isShowAddItem(int position) {
        return mImageDatas.size() < mSelectMax && position == 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFeedbackImageBinding binding = ItemFeedbackImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM_TYPE_ADD) {
            holder.mBinding.itemIv.setImageResource(R.drawable.feedback_add_image);
            holder.mBinding.delIv.setVisibility(View.GONE);
        } else {
            holder.mBinding.delIv.setVisibility(View.VISIBLE);
            // Uses the same below-limit test as the add tile. With the tile at row 0, row 2 shows
            // picture index 1; at the limit, row 2 shows index 2.
            if (mImageDatas.size() < mSelectMax) {
                ImageLoaderManager.getInstance().displayImageWithRoundCorner(holder.mBinding.itemIv, mImageDatas.get(position - 1).getCompressPath(), mOptions);
            } else {
                ImageLoaderManager.getInstance().displayImageWithRoundCorner(holder.mBinding.itemIv, mImageDatas.get(position).getCompressPath(), mOptions);
            }
        }

        // Converts the row position to a list index the same way the image lookup does, then
        // deletes. The listener is told only after the list has changed and been redrawn.
        holder.mBinding.delIv.setOnClickListener(view -> {
            if (mImageDatas.size() < mSelectMax) {
                delete(position-1);
            } else {
                delete(position);
            }

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onPhotoDeleteClick();
            }
        });

        // While below the limit, only row 0, the add tile, reports onAddPicClick. Taps on picture
        // rows reach no listener.
        holder.mBinding.itemIv.setOnClickListener(view -> {
            if (mImageDatas.size() < mSelectMax) {
                if (position - 1 == -1 && mOnItemClickListener != null) {
                    mOnItemClickListener.onAddPicClick();
                }
            } else {
                System.out.println("itemClick position = " + position);
            }

        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemFeedbackImageBinding mBinding;
        public ViewHolder(ItemFeedbackImageBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface OnItemClickListener {
        void onAddPicClick();
        void onPhotoDeleteClick();
    }
}
