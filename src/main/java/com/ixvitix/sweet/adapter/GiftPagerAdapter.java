/*
 * Pages through a gift catalogue. Each page item holds its own three-column vertical grid backed
 * by a GiftAdapter, and the outer data is a list of pages, each a list of gifts. onBindViewHolder
 * pushes one page's gifts into that holder's inner adapter. Gift taps from any page's grid go to
 * the single callback stored here. It is read at tap time, so setting it after holders exist still
 * works.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.databinding.ItemPageGiftListBinding;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.SpacingDecoration;

import java.util.List;

/**
 * 礼物列表页面Adapter
 */
public class GiftPagerAdapter extends RecyclerView.Adapter<GiftPagerAdapter.GiftPagerViewHolder> {

    /**
     * Held as the same list object the caller passed in. Changes the caller makes show up only
     * after a notify call on this adapter.
     */
    private List<List<GiftDataBean>> mGiftPageDatas;
    private GiftAdapter.OnGiftItemCallback mOnGiftItemCallback;

    public void setOnGiftItemCallback(GiftAdapter.OnGiftItemCallback onGiftItemCallback) {
        this.mOnGiftItemCallback = onGiftItemCallback;
    }

    public GiftPagerAdapter(List<List<GiftDataBean>> giftPageDatas) {
        this.mGiftPageDatas = giftPageDatas;
    }

    @NonNull
    @Override
    public GiftPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final ItemPageGiftListBinding binding = ItemPageGiftListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftPagerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftPagerViewHolder holder, int position) {
        holder.bindGiftData(mGiftPageDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mGiftPageDatas.size();
    }

    public class GiftPagerViewHolder extends RecyclerView.ViewHolder {

        public ItemPageGiftListBinding mBinding;
        public GiftAdapter mGiftAdapter;

        /**
         * initGiftData runs once per holder creation, so the grid setup and its spacing decoration
         * are added only once, even when the holder is rebound to other pages.
         */
        public GiftPagerViewHolder(ItemPageGiftListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
            initGiftData();
        }

        public void initGiftData() {
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3, RecyclerView.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(layoutManager);
            // The two spacings, 16dp and 6dp, are converted to pixels for the current screen
            // density before being passed to the decoration.
            mBinding.recyclerView.addItemDecoration(new SpacingDecoration(DensityUtil.dip2px(itemView.getContext(), 16f), DensityUtil.dip2px(itemView.getContext(), 6f), false));
            mGiftAdapter = new GiftAdapter();
            mBinding.recyclerView.setAdapter(mGiftAdapter);
            mBinding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mGiftAdapter.setOnItemCallback(new GiftAdapter.OnGiftItemCallback() {
                @Override
                public void onGiftItemClick(GiftDataBean giftData) {
                    if (mOnGiftItemCallback != null) {
                        mOnGiftItemCallback.onGiftItemClick(giftData);
                    }
                }
            });
        }

        /**
         * GiftAdapter.bindGiftData ignores an empty list. An empty page would therefore keep
         * showing whatever gifts the recycled holder showed before.
         */
        public void bindGiftData(List<GiftDataBean> giftPageDatas) {
            mGiftAdapter.bindGiftData(giftPageDatas);
        }
    }
}
