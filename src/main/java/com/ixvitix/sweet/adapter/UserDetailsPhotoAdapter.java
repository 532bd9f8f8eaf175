/*
 * Lists a user's photo URLs in a RecyclerView, loading each into a rounded-corner image view.
 * Either constructor builds one set of image-request options that every row shares. Photos can be
 * seeded at construction, appended with addPhotos or removed with clearData.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.databinding.ItemUserDetailsPhotoBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsPhotoAdapter extends RecyclerView.Adapter<UserDetailsPhotoAdapter.ViewHolder> {
    private List<String> mPhotos = new ArrayList<>();
    private RequestOptions mOptions;

    public UserDetailsPhotoAdapter() {
        initRequestOptions();
    }

    /**
     * Copies a non-empty list in, while null or empty input starts with no photos; no redraw is
     * requested because nothing can be observing the adapter before it is constructed.
     */
    public UserDetailsPhotoAdapter(List<String> photos) {
        if (photos != null && photos.size() > 0) {
            mPhotos.addAll(photos);
        }
        initRequestOptions();
    }

    /**
     * Appends and redraws all rows; null or empty input is ignored.
     */
    public void addPhotos(List<String> photos) {
        if (photos != null && photos.size() > 0) {
            mPhotos.addAll(photos);
            notifyDataSetChanged();
        }
    }

    /**
     * Always redraws, even when the list was already empty.
     */
    public void clearData() {
        mPhotos.clear();
        notifyDataSetChanged();
    }

    /**
     * Reads the corner radius from a dimension resource in pixels and uses it for all four
     * corners, with the default rounded avatar drawable as the placeholder.
     */
    private void initRequestOptions() {
        float round = SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_14);
        mOptions =
                ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.user_list_detail_avatar_default_round, round, round, round, round);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemUserDetailsPhotoBinding binding =
                ItemUserDetailsPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onBindViewHolder(ViewHolder holder, int position) {
        String photo = mPhotos.get(position);
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(holder.mBinding.photoIv, photo, mOptions);
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemUserDetailsPhotoBinding mBinding;

        public ViewHolder(ItemUserDetailsPhotoBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
