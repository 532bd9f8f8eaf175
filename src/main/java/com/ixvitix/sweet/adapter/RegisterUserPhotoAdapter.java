/*
 * Shows a fixed grid of six photo slots: the first slots hold picked images with a delete button,
 * and the rest are empty placeholders. The live LocalMedia list is filled by setDatas, emptied by
 * clearData or trimmed by the delete button, and each change refreshes all six slots. Taps on any
 * slot pass the list and slot index to the listener.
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
import com.ixvitix.sweet.databinding.ItemUserPhotoBinding;
import com.luck.picture.lib.entity.LocalMedia;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class RegisterUserPhotoAdapter extends RecyclerView.Adapter<RegisterUserPhotoAdapter.ViewHolder> {

    /**
     * Picked photos in slot order. The 6 is only the initial capacity, and entries past the sixth
     * are never shown.
     */
    private List<LocalMedia> mLocalMedias = new ArrayList<>(6);
    private RequestOptions   mOptions;


    public RegisterUserPhotoAdapter(){
        // Rounded-corner request options are built once, using the qb_px_8 dimension as the corner
        // radius and a placeholder drawable.
        int cornerDimen = (int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_8);
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.placeholder_register_user_photo_bg, cornerDimen);
    }

    /**
     * Returns the adapter's own list, so the caller's changes appear on the next refresh and
     * deletions here are visible to the caller.
     */
    public List<LocalMedia> getImageDatas(){
        return mLocalMedias;
    }

    /**
     * Null or empty input is ignored, so clearData is the way to empty the slots.
     */
    public void setDatas(List<LocalMedia> datas){
        if (null != datas && datas.size() > 0){
            mLocalMedias.clear();
            mLocalMedias.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        mLocalMedias.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUserPhotoBinding binding = ItemUserPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each bind first hides the delete button, so a recycled slot shows it only when it holds
        // a photo. With two photos, slots 0 and 1 show images and slots 2 to 5 are cleared.
        holder.mBinding.delIv.setVisibility(View.GONE);
        int size = mLocalMedias.size();
        if (size > 0 && position < size){
            holder.mBinding.delIv.setVisibility(View.VISIBLE);
            LocalMedia media = mLocalMedias.get(position);
            loadImage(holder.mBinding.photoIv, media.getCompressPath());
        } else{
            holder.mBinding.photoIv.setImageBitmap(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnUserPhotoItemClickListener){
                    // Empty slots also report here, with a position at or beyond the list size, so
                    // the listener must check the position before indexing.
                    mOnUserPhotoItemClickListener.onPhotoClick(mLocalMedias, position);
                }
            }
        });

        holder.mBinding.delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the photo at the bound position and rebinds all slots, so later photos
                // move up one slot. For example, deleting slot 1 of three moves the third photo
                // into slot 1.
                mLocalMedias.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    private void loadImage(ImageView imageView, String path){
        // The compressed file path is turned into a file URI for the image loader.
        String localPath = "file://" + path;
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(imageView, localPath, mOptions);
    }

    @Override
    public int getItemCount() {
        // Always six rows, regardless of how many photos are picked.
        return 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ItemUserPhotoBinding mBinding;

        public ViewHolder(ItemUserPhotoBinding binding){
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    private OnUserPhotoItemClickListener    mOnUserPhotoItemClickListener;

    public void setOnUserPhotoItemClickListener(OnUserPhotoItemClickListener l){
        mOnUserPhotoItemClickListener = l;
    }

    public interface OnUserPhotoItemClickListener{
        void onPhotoClick(List<LocalMedia> medias, int currpos);
    }
}
