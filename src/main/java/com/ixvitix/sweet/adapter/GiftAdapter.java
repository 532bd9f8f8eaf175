/*
 * Shows a flat list of gifts in a RecyclerView, one row per gift with its image, name, coin price,
 * and a checked or normal background. Data comes in through addGiftDatas, which appends, or
 * bindGiftData, which replaces. Both ignore a null or empty list and otherwise redraw every row. A
 * tap on a row passes that row's GiftDataBean to the callback set by setOnItemCallback, if one is
 * set.
 */
package com.ixvitix.sweet.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.databinding.ItemGiftBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物列表Adapter 【单个礼物】
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

    private OnGiftItemCallback mOnItemCallback;
    /**
     * Backing list for all rows. Only the two data methods change it, and getItemCount and
     * onBindViewHolder read it directly.
     */
    private List<GiftDataBean> mGiftDatas = new ArrayList<>();

    public void setOnItemCallback(OnGiftItemCallback onItemCallback) {
        this.mOnItemCallback = onItemCallback;
    }

    // 添加数据
    public void addGiftDatas(List<GiftDataBean> datas) {
        if (datas != null && datas.size() > 0) {
            mGiftDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    // 绑定数据
    public void bindGiftData(List<GiftDataBean> datas) {
        // A null or empty list leaves the old entries in place, so this call cannot be used to
        // empty the list.
        if (datas != null && datas.size() > 0) {
            mGiftDatas.clear();
            mGiftDatas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemGiftBinding binding = ItemGiftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        final GiftDataBean giftData = mGiftDatas.get(position);
        holder.bindData(giftData);
        // The listener is attached again on every bind so that it holds the bean for the current
        // position, not one from the holder's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallback != null) {
                    mOnItemCallback.onGiftItemClick(giftData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGiftDatas.size();
    }

    public class GiftViewHolder extends RecyclerView.ViewHolder {

        private ItemGiftBinding mItemGiftBinding;

        public GiftViewHolder(@NonNull View itemView, ItemGiftBinding binding) {
            super(itemView);
            this.mItemGiftBinding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bindData(GiftDataBean giftData) {
            String image = giftData.image;
            ImageLoaderManager.getInstance().displayWebpImageForView(mItemGiftBinding.giftIv, image);
            mItemGiftBinding.giftNameTv.setText(giftData.name);
            // Price text is the coin count, a space, then the unit string. For example, 50 coins
            // gives "50 " followed by the unit.
            mItemGiftBinding.giftPriceTv.setText(giftData.coins + " " + SweetApplication.getApp().getString(R.string.gift_coins_unit));
            // The checked flag only picks the background. Nothing in this adapter sets it, so a
            // selection change means updating the bean and rebinding.
            if (giftData.checked) {
                // 设置选中样式
                mItemGiftBinding.giftLayout.setBackgroundResource(R.drawable.gift_dialog_item_checked_bg);
            } else {
                // 设置默认样式
                mItemGiftBinding.giftLayout.setBackgroundResource(R.drawable.gift_dialog_item_normal_bg);
            }
        }
    }

    public interface OnGiftItemCallback {
        void onGiftItemClick(GiftDataBean giftData);
    }

}
