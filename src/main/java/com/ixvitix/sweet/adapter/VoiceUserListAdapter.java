/*
 * Binds user detail records to list rows that show a rounded avatar, an online or busy badge and a
 * voice-call button, and passes taps to a listener. One rounded-corner option set is built in the
 * constructor and reused for every row. onCreateViewHolder inflates a row binding.
 * onBindViewHolder reads the record at the given position from the base adapter's list, fills the
 * row, and uses getStateStr to turn the state code into the label text. Taps reach the caller only
 * if a listener has been set.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ItemVoiceUserListBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

/**
 * 语音用户列表适配器
 */
public class VoiceUserListAdapter extends AbsListAdapter<UserDetailsBean, VoiceUserListAdapter.ViewHolder> {

    /**
     * Optional receiver of row and call-button taps; it may stay null, and the click handlers
     * check for that.
     */
    private OnUserListItemClickListener mOnUserListItemClickListener;
    private RequestOptions mOptions;

    public VoiceUserListAdapter() {
        // Built once so that every bind reuses it: the round default avatar drawable plus the
        // qb_px_14 dimension, truncated to whole pixels, as the corner size.
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.user_list_detail_avatar_default_round,
                (int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_14));
    }

    public void setOnUserListItemClickListener(OnUserListItemClickListener onUserListItemClickListener) {
        this.mOnUserListItemClickListener = onUserListItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        ItemVoiceUserListBinding binding = ItemVoiceUserListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        UserDetailsBean bean = mListData.get(i);
        //头像
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(viewHolder.mBinding.avatarIv, bean.avatar, mOptions);
        //状态
        int state = bean.onlineState;
        // Codes other than 1 and 2 get an empty label, and the badge is hidden below.
        viewHolder.mBinding.stateTv.setText(getStateStr(state));
        // Every branch sets visibility, because a recycled row would otherwise keep the badge
        // state of the record it showed before.
        if (state == 1) {
            //在线
            viewHolder.mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            viewHolder.mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_online_bg);
        } else if (state == 2) {
            //忙线
            viewHolder.mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            viewHolder.mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_busy_bg);
        } else {
            viewHolder.mBinding.onlineStateLayout.setVisibility(View.GONE);
        }
        // Both click handlers are set again on each bind, so a recycled row reports the bean and
        // position from this bind.
        viewHolder.itemView.setOnClickListener((view) -> {
            if (mOnUserListItemClickListener != null) {
                mOnUserListItemClickListener.onItemClick(bean, i);
            }
        });
        //拨打语音
        viewHolder.mBinding.callVoiceIv.setOnClickListener((view) -> {
            if (mOnUserListItemClickListener != null) {
                mOnUserListItemClickListener.onCallButtonClick(bean, i);
            }
        });
    }

    /**
     * 获取状态描述
     */
    private String getStateStr(int state) {
        switch (state) {
            case 1:
                return SweetApplication.getApp().getString(R.string.user_state_online);
            case 2:
                return SweetApplication.getApp().getString(R.string.user_state_busy);
            default:
                return "";
        }
    }

    /**
     * Holds the generated binding so that bind can reach the row's views without looking them up.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemVoiceUserListBinding mBinding;

        public ViewHolder(ItemVoiceUserListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }

    /**
     * Two callbacks: one for a tap on the whole row and one for the voice-call button, each given
     * the bound record and its position.
     */
    public interface OnUserListItemClickListener {

        void onItemClick(UserDetailsBean bean, int position);

        void onCallButtonClick(UserDetailsBean bean, int position);

    }

}
