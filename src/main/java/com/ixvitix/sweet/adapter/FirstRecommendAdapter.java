/*
 * Shows recommended users as rows with a circular avatar and a name, from a list of
 * UserDetailsBean. addGiftDatas appends to the list and bindGiftData replaces it. Both skip null
 * or empty input, leaving current rows in place, and redraw the whole list when they do change it.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ItemFirstRecommendBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class FirstRecommendAdapter extends RecyclerView.Adapter<FirstRecommendAdapter.FirstRecommendViewHolder> {
    private List<UserDetailsBean> mRecommendAnchors = new ArrayList<>();

    /**
     * Appends to the end of the list. An empty page leaves the list untouched and sends no
     * notification.
     */
    public void addGiftDatas(List<UserDetailsBean> datas) {
        if (datas != null && datas.size() > 0) {
            this.mRecommendAnchors.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows. An empty list does not clear the old ones.
     */
    public void bindGiftData(List<UserDetailsBean> datas) {
        if (datas != null && datas.size() > 0) {
            this.mRecommendAnchors.clear();
            this.mRecommendAnchors.addAll(datas);
            notifyDataSetChanged();
        }
    }


    @Override
    public FirstRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFirstRecommendBinding binding = ItemFirstRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FirstRecommendViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FirstRecommendViewHolder holder, int position) {
        holder.bindData(mRecommendAnchors.get(position));
    }

    @Override
    public int getItemCount() {
        return mRecommendAnchors.size();
    }

    public class FirstRecommendViewHolder extends RecyclerView.ViewHolder {
        private ItemFirstRecommendBinding mBinding;

        public FirstRecommendViewHolder(ItemFirstRecommendBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(UserDetailsBean bean) {
            // The avatar is loaded as a circle through the shared image loader.
            ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, bean.avatar, true);
            mBinding.nameTv.setText(bean.name);
        }
    }
}
