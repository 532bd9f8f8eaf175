/*
 * Lists the user's friends with avatar, online state, name, nation and age. addFriendData appends
 * rows, refreshFriendData replaces them, and each skips null or empty input. deleteFriend removes
 * one entry, and every change redraws the whole list. Taps on the avatar and on the more icon go
 * to OnFriendItemClickListener with the bean and its row position.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ItemFriendsBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.ViewHolder> {

    private OnFriendItemClickListener mFriendItemClickListener;

    private List<UserDetailsBean> mFriendDatas = new ArrayList<>();

    public FriendsAdapter() {
    }

    public void setFriendItemClickListener(OnFriendItemClickListener listener) {
        this.mFriendItemClickListener = listener;
    }

    /**
     * Appends a page of friends. A null or empty page returns without redrawing.
     */
    public void addFriendData(List<UserDetailsBean> friendDatas) {
        if (friendDatas == null || friendDatas.size() <= 0) {
            return;
        }

        this.mFriendDatas.addAll(friendDatas);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list. Null or empty input returns before clearing, so the old rows stay
     * shown.
     */
    public void refreshFriendData(List<UserDetailsBean> friendDatas) {
        if (friendDatas == null || friendDatas.size() <= 0) {
            return;
        }

        this.mFriendDatas.clear();
        this.mFriendDatas.addAll(friendDatas);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry that equals bean by equals(). If none matches, the list is unchanged
     * but still redrawn. The full redraw also rebinds the positions that the click listeners
     * capture.
     */
    public void deleteFriend(UserDetailsBean bean) {
        this.mFriendDatas.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFriendsBinding binding = ItemFriendsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mFriendDatas.get(position));

        // The bean is looked up by position when clicked, not when bound, so the callback gets
        // whatever sits at that index at click time.
        holder.mBinding.avatarIv.setOnClickListener(view -> {
            if (mFriendItemClickListener != null) {
                mFriendItemClickListener.onFriendAvatarClick(mFriendDatas.get(position), position);
            }
        });

        holder.mBinding.moreIv.setOnClickListener(view -> {
            if (mFriendItemClickListener != null) {
                mFriendItemClickListener.onFriendButtonClick(mFriendDatas.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFriendDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemFriendsBinding mBinding;
        public ViewHolder(ItemFriendsBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(UserDetailsBean bean) {
            ImageLoaderManager.getInstance().displayImageForCircle(mBinding.avatarIv, bean.avatar, true);

            // 1 means online and 2 means busy. Any other code hides the state badge, and
            // getStateStr returns empty text for it.
            int onlineState = bean.onlineState;

            mBinding.stateTv.setText(getStateStr(onlineState));

            if (onlineState == 1) {
                mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
                mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_online_bg);
            } else if (onlineState == 2) {
                mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
                mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_busy_bg);
            } else {
                mBinding.onlineStateLayout.setVisibility(View.GONE);
            }

            mBinding.nicknameTv.setText(bean.name);
            // Joins nation and age, for example "Peru, 24yrs", with no space before "yrs".
            mBinding.nationAndAgeTv.setText(bean.nation + ", " + bean.age + "yrs");
        }
    }

    /**
     * Text for the state badge. Codes other than 1 and 2 give an empty string.
     */
    private String getStateStr(int stateCode) {
        switch (stateCode) {
            case 1:
                return SweetApplication.getApp().getString(R.string.user_state_online);
            case 2:
                return SweetApplication.getApp().getString(R.string.user_state_busy);
            default:
                return "";
        }

    }


    /**
     * pos is the row index captured when the row was bound.
     */
    public interface OnFriendItemClickListener {
        void onFriendAvatarClick(UserDetailsBean bean, int pos);
        void onFriendButtonClick(UserDetailsBean bean, int pos);
    }
}
