/*
 * Shows club membership offers as banner pages through the banner library's BannerAdapter. Each
 * page shows a logo, a title, an optional hot badge, a rule image, and a vertical list of rules
 * drawn by VipRuleAdapter. Every bind looks up the bean in the inherited mDatas by position. It
 * then builds a new layout manager and a new inner adapter, so a recycled page never keeps the
 * rules of a previous bean.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.bean.JoinClubBean;
import com.ixvitix.sweet.databinding.ItemJoinClubBannerBinding;
import com.ixvitix.sweet.utils.DensityUtil;
import com.ixvitix.sweet.utils.SpacingDecoration;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class JoinClubBannerAdapter extends BannerAdapter<JoinClubBean, JoinClubBannerAdapter.BannerViewHolder> {

    public JoinClubBannerAdapter(List<JoinClubBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemJoinClubBannerBinding binding = ItemJoinClubBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BannerViewHolder(binding);
    }

    @Override
    public void onBindView(BannerViewHolder holder, JoinClubBean data, int position, int size) {
        // The item is read from the inherited mDatas by position instead of from the data
        // argument, so the position passed in must index mDatas directly.
        holder.bindData(mDatas.get(position));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ItemJoinClubBannerBinding mBinding;

        public BannerViewHolder(ItemJoinClubBannerBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(JoinClubBean data) {
            mBinding.bannerIv.setImageResource(data.vipLogo);
            mBinding.titleTv.setText(data.title);
            // GONE, not INVISIBLE, so the badge takes up no space when a bean has showHot false.
            mBinding.justTodayIv.setVisibility(data.showHot ? View.VISIBLE : View.GONE);
            mBinding.ruleIv.setImageResource(data.vipRule);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mBinding.getRoot().getContext(), RecyclerView.VERTICAL, false);
            mBinding.recyclerView.setLayoutManager(layoutManager);
            // 复用时不重复添加间距
            if (mBinding.recyclerView.getItemDecorationCount() == 0) {
                // Counting existing decorations keeps spacing from piling up, since bindData runs
                // again each time a holder is reused.
                mBinding.recyclerView.addItemDecoration(new SpacingDecoration(0, DensityUtil.dip2px(mBinding.getRoot().getContext(), 5f), false));
            }
            // A new adapter is built from the bean's level and rules on each bind, so the inner
            // list always matches the bean being shown.
            VipRuleAdapter adapter = new VipRuleAdapter(data.vipLevel, data.vipRules);
            mBinding.recyclerView.setAdapter(adapter);
        }
    }
}
