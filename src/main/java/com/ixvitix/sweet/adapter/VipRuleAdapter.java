/*
 * Lists VIP benefit lines, marking each with a yes or no icon based on the VIP level given at
 * construction and the line's position. Included lines get the yes icon and white text, and the
 * rest get the no icon and a second colour. Both the level and the list are fixed at construction.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.ItemVipRuleBinding;

import java.util.List;

public class VipRuleAdapter extends RecyclerView.Adapter<VipRuleAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, not copied; a null list gives zero rows.
     */
    private List<String> mItemDatas;
    private int mVipLevel;

    public VipRuleAdapter(int vipLevel, List<String> itemDatas) {
        this.mVipLevel = vipLevel;
        this.mItemDatas = itemDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVipRuleBinding binding = ItemVipRuleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mItemDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItemDatas == null ? 0 : mItemDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemVipRuleBinding mBinding;

        public ViewHolder(ItemVipRuleBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(String content, int position) {
            // Each branch sets both icon and colour because holders are reused across positions;
            // at level 1, position 3 is the last yes and position 4 the first no. For levels other
            // than 1, 2 and 3, only the text below is set.
            if (mVipLevel == 1) {
                // vip1 title显示 0~3 yes
                if (position < 4) {
                    mBinding.iconIv.setImageResource(R.drawable.vip_rule_yes_ic);
                    mBinding.ruleTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_white));
                } else {
                    mBinding.iconIv.setImageResource(R.drawable.vip_rule_no_ic);
                    mBinding.ruleTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_waterloo));
                }
            } else if (mVipLevel == 2) {
                // vip2 title显示 0~5 yes
                if (position < 6) {
                    mBinding.iconIv.setImageResource(R.drawable.vip_rule_yes_ic);
                    mBinding.ruleTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_white));
                } else {
                    mBinding.iconIv.setImageResource(R.drawable.vip_rule_no_ic);
                    mBinding.ruleTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_waterloo));
                }
            } else if (mVipLevel == 3) {
                // vip3 全部 yes
                mBinding.iconIv.setImageResource(R.drawable.vip_rule_yes_ic);
                mBinding.ruleTv.setTextColor(ContextCompat.getColor(mBinding.getRoot().getContext(), R.color.color_white));
            }

            // The text is set last and applies at every level.
            mBinding.ruleTv.setText(content);
        }
    }
}
