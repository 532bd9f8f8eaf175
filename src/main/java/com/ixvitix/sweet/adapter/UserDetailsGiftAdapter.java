/*
 * Shows a user's received gifts as a RecyclerView list, each row holding the gift's image and its
 * count. Callers fill it through bindGiftData, which replaces the rows, or addGiftDatas, which
 * appends to them; both then redraw every row. A tap on a row goes to the optional
 * OnGiftItemCallback with the gift that row was last bound to.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.databinding.ItemUserDetailsGiftBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsGiftAdapter extends RecyclerView.Adapter<UserDetailsGiftAdapter.GiftViewHolder> {

    /**
     * Backing list owned by the adapter; incoming lists are copied into it, never kept.
     */
    private List<GiftDataBean> mGiftDatas = new ArrayList<>();
    private OnGiftItemCallback mOnItemCallback;

    public UserDetailsGiftAdapter() {
    }

    public void setOnItemCallback(OnGiftItemCallback onItemCallback) {
        this.mOnItemCallback = onItemCallback;
    }

    /**
     * Appends after the current rows; null or empty input is ignored and causes no redraw.
     */
    public void addGiftDatas(List<GiftDataBean> giftDatas) {
        if (giftDatas != null && giftDatas.size() > 0) {
            mGiftDatas.addAll(giftDatas);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows, but only with a non-empty list: passing null or an empty list keeps the
     * old rows instead of clearing them.
     */
    public void bindGiftData(List<GiftDataBean> giftDatas) {
        if (giftDatas != null && giftDatas.size() > 0) {
            mGiftDatas.clear();
            mGiftDatas.addAll(giftDatas);
            notifyDataSetChanged();
        }
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemUserDetailsGiftBinding binding = ItemUserDetailsGiftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GiftViewHolder(binding.getRoot(), binding);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(GiftViewHolder holder, int position) {
        GiftDataBean giftData = mGiftDatas.get(position);
        holder.bindData(giftData);
        // The listener captures the gift bound now, so a recycled holder reports whichever gift it
        // was last bound to; with no callback set the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemCallback != null){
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

        private ItemUserDetailsGiftBinding mItemGiftBinding;

        public GiftViewHolder(View itemView, ItemUserDetailsGiftBinding binding) {
            super(itemView);
            this.mItemGiftBinding = binding;
        }

        public void bindData(GiftDataBean giftData) {
            String imgUrl = giftData.image;
            ImageLoaderManager.getInstance().displayWebpImageForView(mItemGiftBinding.giftIv, imgUrl);
            // Concatenating with "" turns the count into text; a number passed straight to setText
            // would be taken as a string resource id instead.
            mItemGiftBinding.giftCountTv.setText("" + giftData.num);
        }
    }

    public interface OnGiftItemCallback {
        void onGiftItemClick(GiftDataBean selectedGift);
    }
}
