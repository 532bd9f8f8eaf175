/*
 * Lists matched users as rounded avatars. Tapping a row raises onItemClick, and tapping its video
 * button raises onVideoButtonClick, each with that row's UserDetailsBean. Users are appended with
 * addUserDatas or replaced with bindUserData, and both ignore null or empty input. The
 * rounded-corner request options are built once per adapter from a placeholder drawable and a 14px
 * dimension resource, and every row shares them.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ItemMatchedBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配页面的
 */
public class MatchedAdapter extends RecyclerView.Adapter<MatchedAdapter.ViewHolder> {

    private List<UserDetailsBean> mUserDatas = new ArrayList<>();
    /**
     * Built when the adapter is constructed, through SweetApplication.getApp(), so the application
     * object must already be available at that point.
     */
    private RequestOptions mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.placeholder_register_user_photo_bg, (int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_14));
    private OnMatchedUserItemCallback mUserItemCallback;

    public void setUserItemCallback(OnMatchedUserItemCallback callback) {
        this.mUserItemCallback = callback;
    }

    public void addUserDatas(List<UserDetailsBean> datas) {
        if (datas != null && datas.size() > 0) {
            mUserDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list. A null or empty list leaves the current users unchanged instead of
     * clearing them.
     */
    public void bindUserData(List<UserDetailsBean> datas) {
        if (datas != null && datas.size() > 0) {
            mUserDatas.clear();
            mUserDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMatchedBinding binding = ItemMatchedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserDetailsBean dataBean = mUserDatas.get(position);
        holder.bindData(dataBean);
        // Both listeners are set on every bind so they hold the bean at this position, not one
        // from the holder's earlier use.
        holder.itemView.setOnClickListener(v -> {
            if (mUserItemCallback != null) {
                mUserItemCallback.onItemClick(dataBean);
            }
        });
        // videoIv gets its own click listener and so takes the tap itself. A tap on it raises
        // onVideoButtonClick, not onItemClick.
        holder.mBinding.videoIv.setOnClickListener(v -> {
            if (mUserItemCallback != null) {
                mUserItemCallback.onVideoButtonClick(dataBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemMatchedBinding mBinding;

        public ViewHolder(@NonNull View itemView, ItemMatchedBinding binding) {
            super(itemView);
            this.mBinding = binding;
        }

        /**
         * Only the avatar is bound. The row shows no other field of the bean.
         */
        public void bindData(UserDetailsBean dataBean) {
            String avatar = dataBean.avatar;
            ImageLoaderManager.getInstance().displayImageWithRoundCorner(mBinding.avatarIv, avatar, mOptions);
        }
    }

    public interface OnMatchedUserItemCallback {
        void onItemClick(UserDetailsBean dataBean);

        void onVideoButtonClick(UserDetailsBean dataBean);
    }
}
