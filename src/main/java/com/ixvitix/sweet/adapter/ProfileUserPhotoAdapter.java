/*
 * Shows a fixed grid of six profile photo slots. The first slots hold the photos in
 * mProfilePhotos, and the rest stay empty. Filled slots show the photo with rounded corners and a
 * delete button. Tapping any slot, filled or empty, passes the whole list and the slot index to
 * the listener. Delete removes that photo and redraws every slot, so the remaining photos move
 * forward. getImageDatas returns the live list, so callers read and change the same list the
 * adapter draws.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.ProfilePhotoBean;
import com.ixvitix.sweet.databinding.ItemUserPhotoBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人照片
 */
public class ProfileUserPhotoAdapter extends RecyclerView.Adapter<ProfileUserPhotoAdapter.ViewHolder> {

    /**
     * The capacity of six matches the six slots from getItemCount. Any entries past index five are
     * kept but never shown.
     */
    private List<ProfilePhotoBean> mProfilePhotos = new ArrayList<>(6);
    private RequestOptions mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.placeholder_register_user_photo_bg, (int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_8));
    private OnUserPhotoItemClickListener mOnUserPhotoItemClickListener;

    public void setOnUserPhotoItemClickListener(OnUserPhotoItemClickListener onUserPhotoItemClickListener) {
        this.mOnUserPhotoItemClickListener = onUserPhotoItemClickListener;
    }

    public List<ProfilePhotoBean> getImageDatas() {
        return this.mProfilePhotos;
    }

    /**
     * A null or empty list is ignored. Use clearData to empty the grid.
     */
    public void setDatas(List<ProfilePhotoBean> datas) {
        if (datas != null && datas.size() > 0) {
            mProfilePhotos.clear();
            mProfilePhotos.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        this.mProfilePhotos.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemUserPhotoBinding binding = ItemUserPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // 处理删除按钮显示隐藏
        holder.mBinding.delIv.setVisibility(View.GONE);
        // For example, with two photos, slots 0 and 1 load images and show delete, while slots 2
        // to 5 hide delete and clear their image.
        int size = mProfilePhotos.size();
        if (size > 0 && position < size) {
            holder.mBinding.delIv.setVisibility(View.VISIBLE);
            loadImage(holder.mBinding.photoIv, mProfilePhotos.get(position));
        } else {
            // Clearing the image stops a recycled holder from still showing a photo from an
            // earlier slot.
            holder.mBinding.photoIv.setImageBitmap(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnUserPhotoItemClickListener != null) {
                    // The listener gets the live list. A position at or beyond the list size means
                    // the tapped slot is empty.
                    mOnUserPhotoItemClickListener.onPhotoClick(mProfilePhotos, position);
                }
            }
        });
        holder.mBinding.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind, then redraws all slots. For example,
                // deleting at 1 from [a, b, c] leaves [a, c], and slot 2 becomes empty. Delete is
                // hidden in empty slots, so it can only be tapped where the position is below the
                // list size.
                mProfilePhotos.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    // 加载图片
    private void loadImage(ImageView imageView, ProfilePhotoBean profilePhoto) {
        String loadPath = profilePhoto.path;
        if (profilePhoto.isLocal()) {
            // 加上前缀file://
            loadPath = "file://" + profilePhoto.path;
        }
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(imageView, loadPath, mOptions);
    }

    @Override
    public int getItemCount() {
        // Always six slots, however many photos the list holds. onBindViewHolder handles the slots
        // that have no photo.
        return 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ItemUserPhotoBinding mBinding;

        public ViewHolder(@NonNull ItemUserPhotoBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface OnUserPhotoItemClickListener {
        void onPhotoClick(List<ProfilePhotoBean> profilePhotos, int position);
    }
}
