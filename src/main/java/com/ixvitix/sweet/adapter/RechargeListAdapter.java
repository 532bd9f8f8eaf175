/*
 * Lists coin packages for purchase and reports the tapped package. In short mode, the constructor
 * shows only recommended packages and keeps the full list aside, and showMoreRechargeData later
 * swaps in every package. In more mode, all packages show from the start.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.bean.CoinsStoreBean;
import com.ixvitix.sweet.databinding.ItemRechargeListBinding;

import java.util.ArrayList;
import java.util.List;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.ViewHolder> {

    /**
     * Rows currently displayed, which are either a subset of mAllDatas or the same entries.
     */
    private List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> mRechargeDatas = new ArrayList<>();
    /**
     * Every package passed to the constructor, kept so the short view can be expanded later.
     */
    private List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> mAllDatas = new ArrayList<>();


    /**
     * With isMore false, packages whose recommend is 1 are kept. For five packages with recommend
     * 1 on the second and fourth, two rows show. If none is recommended, the first package shows
     * alone. A null or empty list leaves both lists empty.
     */
    public RechargeListAdapter(List<CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean> datas, boolean isMore){
        if (null != datas && datas.size() > 0){
            if (isMore == false){
                for (CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean : datas){
                    if (bean.recommend == 1){
                        mRechargeDatas.add(bean);
                    }
                }

                if (mRechargeDatas.size() == 0){
                    mRechargeDatas.add(datas.get(0));
                }
            } else{
                mRechargeDatas.addAll(datas);
            }
            mAllDatas.addAll(datas);
        }
    }

    /**
     * Shows every package. Calling it again just reloads the same list.
     */
    public void showMoreRechargeData(){
        mRechargeDatas.clear();
        mRechargeDatas.addAll(mAllDatas);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RechargeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRechargeListBinding binding = ItemRechargeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeListAdapter.ViewHolder holder, int position) {
        CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean = mRechargeDatas.get(position);
        holder.mBinding.coinsTv.setText(bean.coins + "");
        // dollarStr is shown as given after a dollar sign, with no formatting here.
        holder.mBinding.priceTv.setText("$" + bean.dollarStr);

        // The lambda captures this row's bean and is replaced on every bind, so recycled rows
        // report the right package.
        holder.itemView.setOnClickListener(view -> {
            if (null != mListItemClickListener){
                mListItemClickListener.onRechargeItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRechargeDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemRechargeListBinding mBinding;
        public ViewHolder(ItemRechargeListBinding binding){
            super(binding.getRoot());
            mBinding = binding;
        }
    }


    private OnRechargeListItemClickListener mListItemClickListener;

    public void setListItemClickListener(OnRechargeListItemClickListener l){
        mListItemClickListener = l;
    }

    public interface OnRechargeListItemClickListener{
        void onRechargeItemClick(CoinsStoreBean.ChargePageListVoBean.CoinsInfoBean bean);
    }
}
