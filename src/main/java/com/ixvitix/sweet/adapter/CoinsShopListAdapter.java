/*
 * Lists coin packages for purchase in a RecyclerView, using two row layouts. The first three
 * positions get a highlighted top layout with a per-position icon, title and price background, and
 * all later positions get a plain layout. getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree on this split, because binding casts the holder by type. Tapping any row passes its
 * CoinsInfoBean to the listener set through setListItemClickListener. The package list is copied
 * once in the constructor and has no other setter.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.databinding.ItemCoinsListNormalBinding;
import com.ixvitix.sweet.databinding.ItemCoinsListTopBinding;

import java.util.ArrayList;
import java.util.List;

public class CoinsShopListAdapter extends RecyclerView.Adapter<CoinsShopListAdapter.CoinsShopViewHolder> {
    /**
     * View type for the first three rows. Any other position falls back to the base class's type,
     * which onCreateViewHolder treats as the normal layout.
     */
    private static final int ITEM_TYPE_TOP = 1;

    /**
     * Copy of the packages given to the constructor. A null or empty argument leaves it empty,
     * giving zero rows.
     */
    private List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> mRechargeDatas = new ArrayList<>();
    private OnCoinsShopListItemClickListener mListItemClickListener;

    public CoinsShopListAdapter(List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> rechargeDatas) {
        if (rechargeDatas != null && rechargeDatas.size() > 0) {
            this.mRechargeDatas.addAll(rechargeDatas);
        }
    }

    public void setListItemClickListener(OnCoinsShopListItemClickListener listener) {
        this.mListItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The first three items use the highlighted top layout
        if (position < 3) {
            return ITEM_TYPE_TOP;
        }

        return super.getItemViewType(position);
    }

    @Override
    public CoinsShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TOP) {
            ItemCoinsListTopBinding binding = ItemCoinsListTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CoinsShopTopViewHolder(binding);
        } else {
            ItemCoinsListNormalBinding binding = ItemCoinsListNormalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CoinsShopNormalViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(CoinsShopViewHolder holder, int position) {
        // The type is recomputed from the position, so the cast below matches the holder that
        // onCreateViewHolder built for this same type.
        int viewType = getItemViewType(position);

        CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean = mRechargeDatas.get(position);

        if (viewType == ITEM_TYPE_TOP) {
            ((CoinsShopTopViewHolder) holder).bindData(bean, position);
        } else {
            ((CoinsShopNormalViewHolder) holder).bindData(bean, position);
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The bean passed is the one captured when this row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (mListItemClickListener != null) {
                mListItemClickListener.onCoinsShopItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRechargeDatas.size();
    }

    /**
     * The base holder keeps the binding as the general ViewBinding type. Subclasses cast it back
     * to the concrete binding that onCreateViewHolder created for them.
     */
    public class CoinsShopViewHolder extends RecyclerView.ViewHolder {
        ViewBinding mBinding;

        public CoinsShopViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public class CoinsShopTopViewHolder extends CoinsShopViewHolder {

        public CoinsShopTopViewHolder(ViewBinding binding) {
            super(binding);
        }

        /**
         * Styles the row by its position 0, 1 or 2. Only position 1 shows the description, so
         * positions 0 and 2 hide it explicitly, which matters when a recycled view arrives with it
         * visible. Coin count and price are set for every position, the price as a dollar sign, a
         * space, then dollarStr.
         */
        public void bindData (CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean, int pos) {
            ItemCoinsListTopBinding itemBinding = (ItemCoinsListTopBinding) mBinding;

            switch (pos) {
                case 0:
                    itemBinding.iconIv.setImageResource(R.drawable.coins_shop_item_first_ic);
                    itemBinding.coinsTitleTv.setText(SweetApplication.getApp().getString(R.string.ohayoo_coins_shop_item_first_title));
                    itemBinding.coinsDescTv.setVisibility(View.GONE);
                    itemBinding.priceTv.setBackgroundResource(R.drawable.coins_shop_item_first_price_bg);
                    break;
                case 1:
                    itemBinding.iconIv.setImageResource(R.drawable.coins_shop_item_second_ic);
                    itemBinding.coinsTitleTv.setText(SweetApplication.getApp().getString(R.string.ohayoo_coins_shop_item_second_title));
                    itemBinding.coinsDescTv.setVisibility(View.VISIBLE);
                    itemBinding.coinsDescTv.setText(SweetApplication.getApp().getString(R.string.ohayoo_coins_shop_item_second_desc));
                    itemBinding.priceTv.setBackgroundResource(R.drawable.coins_shop_item_second_price_bg);
                    break;
                case 2:
                    itemBinding.iconIv.setImageResource(R.drawable.coins_shop_item_third_ic);
                    itemBinding.coinsTitleTv.setText(SweetApplication.getApp().getString(R.string.ohayoo_coins_shop_item_third_title));
                    itemBinding.coinsDescTv.setVisibility(View.GONE);
                    itemBinding.priceTv.setBackgroundResource(R.drawable.coins_shop_item_third_price_bg);
                    break;
            }

            itemBinding.coinsTv.setText(bean.coins + "");
            itemBinding.priceTv.setText("$ " + bean.dollarStr);
        }
    }

    public class CoinsShopNormalViewHolder extends CoinsShopViewHolder {

        public CoinsShopNormalViewHolder(ViewBinding binding) {
            super(binding);
        }

        /**
         * Plain rows show only the coin count and price. Unlike the top layout, no space follows
         * the dollar sign, so a dollarStr of "4.99" reads "$4.99".
         */
        public void bindData (CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean, int pos) {
            ItemCoinsListNormalBinding itemBinding = (ItemCoinsListNormalBinding) mBinding;

            itemBinding.coinsTv.setText(bean.coins + "");
            itemBinding.priceTv.setText("$" + bean.dollarStr);
        }
    }

    /**
     * Receives the package the user tapped.
     */
    public interface OnCoinsShopListItemClickListener {
        void onCoinsShopItemClick(CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean);
    }

}
