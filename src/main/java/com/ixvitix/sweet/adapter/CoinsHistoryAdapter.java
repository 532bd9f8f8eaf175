/*
 * Shows a list of coin transaction records in a RecyclerView, one row per CoinsRecordBean. Callers
 * append a page of records with addIncomeData or replace the list with refreshIncomeData. Both
 * ignore null or empty input and otherwise redraw the whole list. Each row's ViewHolder picks a
 * label and an icon from the record's useWay code and a sign from its useType, so all per-row
 * formatting lives in bindData.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.CoinsRecordBean;
import com.ixvitix.sweet.databinding.ItemCoinsHistoryBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class CoinsHistoryAdapter extends RecyclerView.Adapter<CoinsHistoryAdapter.ViewHolder> {

    /**
     * Backing list for all rows. Only the two data methods change it, and getItemCount reads its
     * size directly.
     */
    private List<CoinsRecordBean> mIncomeDatas = new ArrayList<>();

    public CoinsHistoryAdapter() {
    }

    /**
     * Appends a page of records after the current ones. A null or empty list returns early without
     * notifying, so the rows on screen stay as they were.
     */
    public void addIncomeData(List<CoinsRecordBean> incomeDatas) {
        if (incomeDatas == null || incomeDatas.size() <= 0) {
            return;
        }

        this.mIncomeDatas.addAll(incomeDatas);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the given records. Null or empty input returns before clear(), so an
     * empty result never empties the list and the old rows stay shown.
     */
    public void refreshIncomeData(List<CoinsRecordBean> incomeDatas) {
        if (incomeDatas == null || incomeDatas.size() <= 0) {
            return;
        }

        this.mIncomeDatas.clear();
        this.mIncomeDatas.addAll(incomeDatas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCoinsHistoryBinding binding = ItemCoinsHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mIncomeDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mIncomeDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemCoinsHistoryBinding mBinding;

        public ViewHolder(ItemCoinsHistoryBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * Fills one row from a record, with useWay choosing the text and the image. Codes 0, 9, 14
         * and any unlisted code use fixed drawables. Code 1 loads the gift image, and codes 2 and
         * 16 load the other user's avatar as a circle. For example, useWay 2 with userName "Ann"
         * shows the video-call string, a space, then "Ann". Code 1 appends the name with no space.
         */
        public void bindData(CoinsRecordBean bean) {
            String sourceStr;
            if (bean.useWay == 0) {
                sourceStr = SweetApplication.getApp().getString(R.string.ohayoo_rehcarge);
                mBinding.avatarIv.setImageResource(R.drawable.coins_history_recharge_ic);
            } else if (bean.useWay == 1) {
                sourceStr = SweetApplication.getApp().getString(R.string.ohayoo_gift_from) + bean.userName;
                ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, bean.giftUrl, false);
            } else if (bean.useWay == 2) {
                sourceStr = SweetApplication.getApp().getString(R.string.ohayoo_video_call_with) + " " + bean.userName;
                ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, bean.userAvatar, true);
            } else if (bean.useWay == 9) {
                sourceStr = SweetApplication.getApp().getString(R.string.ohayoo_send_msg_with) + " " + bean.userName;
                mBinding.avatarIv.setImageResource(R.drawable.coins_history_chat_ic);
            } else if (bean.useWay == 14) {
                sourceStr = SweetApplication.getApp().getString(R.string.ohayoo_quick_chat_with) + " " + bean.userName;
                mBinding.avatarIv.setImageResource(R.drawable.coins_history_quick_chat);
            } else if (bean.useWay == 16) {
                sourceStr = SweetApplication.getApp().getString(R.string.ohayoo_voice_call_with) + " " + bean.userName;
                ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, bean.userAvatar, true);
            } else {
                sourceStr = SweetApplication.getApp().getString(R.string.ohayoo_other);
                mBinding.avatarIv.setImageResource(R.drawable.coins_history_other_ic);
            }
            mBinding.useWayTv.setText(sourceStr);

            mBinding.timeTv.setText(bean.createTime);

            // useType 0 gets a minus sign and any other value gets a plus, so 50 coins with
            // useType 0 reads "-50".
            String useTypetStr;
            if (bean.useType == 0) {
                useTypetStr = "-";
            } else {
                useTypetStr = "+";
            }
            mBinding.moneyTv.setText(useTypetStr + bean.coins);

        }
    }

    /**
     * Maps useWay codes 1, 2 and 6 to fixed English labels. Any other code, including 0, yields an
     * empty string. These labels come from literals, not from the string resources bindData uses.
     */
    public String getUseWayText(int useWay) {
        switch (useWay) {
            case 1:
                return "Gift";
            case 2:
                return "Video";
            case 6:
                return "Recharge";
            default:
                return "";
        }
    }
}
