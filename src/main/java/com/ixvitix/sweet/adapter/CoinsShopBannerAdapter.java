/*
 * Supplies pages for a banner carousel from the Banner library, one page per CoinsShopBannerBean.
 * The list passed to the constructor goes to the library's base adapter, which calls
 * onCreateHolder and onBindView. Each page shows the bean's icon image and its content text.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.bean.CoinsShopBannerBean;
import com.ixvitix.sweet.databinding.ItemCoinsShopBannerBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CoinsShopBannerAdapter extends BannerAdapter<CoinsShopBannerBean, CoinsShopBannerAdapter.BannerViewHolder> {

    public CoinsShopBannerAdapter(List<CoinsShopBannerBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemCoinsShopBannerBinding binding = ItemCoinsShopBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindView(BannerViewHolder holder, CoinsShopBannerBean data, int position, int size) {
        // The base adapter passes this page's bean in directly, so no list lookup is done here.
        // The icon is loaded through the shared image loader's banner method.
        ImageLoaderManager.getInstance().displayBannerImageForView(holder.mBinding.bannerIv, data.icon);
        holder.mBinding.contentTv.setText(data.content);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for one banner page, holding the image view and the content text view that
         * onBindView fills.
         */
        ItemCoinsShopBannerBinding mBinding;
        public BannerViewHolder(ItemCoinsShopBannerBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }
}
