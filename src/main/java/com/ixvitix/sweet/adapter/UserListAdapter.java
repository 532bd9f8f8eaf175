/*
 * Binds user records, read from the inherited mListData, into rows showing avatar, name, online
 * state, call count, nation, and either a greeting or a message button chosen by the type given at
 * construction. A greeting tap plays a zoom-out animation, then records the time through
 * UserGreetingRecordsManager and disables the button. The records map is loaded at construction,
 * replaced after each greeting and by refreshGreetingRecord, and pruned during binding once an
 * entry is older than 30 seconds. Taps on the row, message and call buttons go straight to the
 * optional OnUserListItemClickListener; the greeting tap reaches it only after its animation.
 */
package com.ixvitix.sweet.adapter;

import android.animation.Animator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.zooming_exits.ZoomOutAnimator;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.ixvitix.sweet.databinding.ItemUserListBinding;
import com.ixvitix.sweet.manager.UserGreetingRecordsManager;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.Map;

public class UserListAdapter extends AbsListAdapter<UserDetailsBean, UserListAdapter.ViewHolder> {

    /**
     * Built once with the default rounded avatar placeholder and a corner radius read from a
     * dimension and truncated to whole pixels, then shared by all rows.
     */
    private RequestOptions mOptions;
    private int mType; // 0 显示打招呼按钮，其它显示聊天按钮
    private OnUserListItemClickListener mOnUserListItemClickListener;
    /**
     * Maps a user id to the time in milliseconds of the last greeting; it may be null, which the
     * bind step checks before reading it.
     */
    private Map<Long, Long> mGreetingRecords;

    public UserListAdapter(int type) {
        this.mType = type;
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.user_list_detail_avatar_default_round,
                (int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_14));
        mGreetingRecords = UserGreetingRecordsManager.getUserGreetingRecords();
    }

    public void setOnUserListItemClickListener(OnUserListItemClickListener onUserListItemClickListener) {
        this.mOnUserListItemClickListener = onUserListItemClickListener;
    }

    /**
     * 重新读取打招呼记录并刷新列表
     */
    public void refreshGreetingRecord(){
        mGreetingRecords = UserGreetingRecordsManager.getUserGreetingRecords();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemUserListBinding binding =
                ItemUserListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserDetailsBean userDetailsBean = mListData.get(position);
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(holder.mBinding.avatarIv, userDetailsBean.avatar, mOptions);
        holder.mBinding.nicknameTv.setText(userDetailsBean.name);

        // 1 在线，2、3 忙碌，其它状态隐藏
        int onlineState = userDetailsBean.onlineState;
        // The label comes from getStateStr, which returns empty text for 0, 4 and unknown values;
        // those same values also hide the whole state layout below.
        holder.mBinding.stateTv.setText(getStateStr(onlineState));
        if (onlineState == 1) {
            holder.mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            holder.mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_online_bg);
        } else if (onlineState == 2 || onlineState == 3) {
            holder.mBinding.onlineStateLayout.setVisibility(View.VISIBLE);
            holder.mBinding.onlineStateLayout.setBackgroundResource(R.drawable.item_user_list_busy_bg);
        } else {
            holder.mBinding.onlineStateLayout.setVisibility(View.GONE);
        }

        // 通话次数
        holder.mBinding.callTimesTv.setVisibility(userDetailsBean.callTimes > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden; for example callTimes 3 gives the prefix
        // string followed by "(3)".
        holder.mBinding.callTimesTv.setText("" + SweetApplication.getApp().getString(R.string.call_times_prefix) + "(" + userDetailsBean.callTimes + ")");

        // 国籍信息
        ImageLoaderManager.getInstance().displayImageForView(holder.mBinding.nationalIv, userDetailsBean.nationFlag);
        holder.mBinding.nationalNameTv.setText(userDetailsBean.nation);

        // 类型 0 隐藏聊天按钮显示打招呼，其它隐藏打招呼
        if (mType == 0) {
            holder.mBinding.msgIv.setVisibility(View.GONE);
            holder.mBinding.greetingIv.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.msgIv.setVisibility(View.VISIBLE);
            holder.mBinding.greetingIv.setVisibility(View.GONE);
        }

        if (mGreetingRecords != null && mGreetingRecords.containsKey(userDetailsBean.id)) {
            // 判断是否超过30秒
            long currentTimeMillis = System.currentTimeMillis();
            long lastTimeMillis = mGreetingRecords.get(userDetailsBean.id);
            // Elapsed time is whole seconds by integer division, so 30999 ms gives 30, which is
            // not over 30, and the button stays disabled; 31000 ms gives 31 and resets it. The
            // expired entry is removed and the pruned map saved, so binding also writes records.
            if ((currentTimeMillis - lastTimeMillis) / 1000 > 30) {
                changeGreetingImage(holder.mBinding.greetingIv, false);
                mGreetingRecords.remove(userDetailsBean.id);
                UserGreetingRecordsManager.updateUserGreetingRecordList(mGreetingRecords);
            } else {
                changeGreetingImage(holder.mBinding.greetingIv, true);
            }
        } else {
            changeGreetingImage(holder.mBinding.greetingIv, false);
        }

        // Each bind replaces the listeners, which capture the user and position of that bind.
        holder.itemView.setOnClickListener(view -> {
            if (mOnUserListItemClickListener != null) {
                mOnUserListItemClickListener.onItemClick(userDetailsBean, position);
            }
        });

        // The tag records which user this button currently shows; the animation's end callback
        // compares against it to tell whether the holder was rebound to another user meanwhile.
        holder.mBinding.greetingIv.setTag(userDetailsBean.id);
        holder.mBinding.greetingIv.setOnClickListener(view -> {
            startGreetingClickAnim(holder.mBinding.greetingIv, userDetailsBean, position);
        });

        holder.mBinding.msgIv.setOnClickListener(view -> {
            if (mOnUserListItemClickListener != null) {
                mOnUserListItemClickListener.onMsgButtonClick(userDetailsBean, position);
            }
        });

        holder.mBinding.callIv.setOnClickListener(view -> {
            if (mOnUserListItemClickListener != null) {
                mOnUserListItemClickListener.onCallButtonClick(userDetailsBean, position);
            }
        });
    }

    /**
     * Sets both the enabled state and the icon, and puts scale and alpha back to 1 because the
     * zoom-out shrinks and fades the view; reused holders rely on this reset.
     */
    private void changeGreetingImage(ImageView imageView, boolean clicked) {
        imageView.setEnabled(!clicked);
        imageView.setImageResource(clicked ? R.drawable.user_list_home_greet_clicked : R.drawable.user_list_home_greet);
        imageView.setScaleX(1);
        imageView.setScaleY(1);
        imageView.setAlpha(1f);
    }

    /**
     * Plays an 800 ms zoom-out once on the button; the greeting is recorded and the listener told
     * only when the animation ends.
     */
    private void startGreetingClickAnim(ImageView imageView, UserDetailsBean userDetailsBean, int position) {
        YoYo.with(new ZoomOutAnimator()).duration(800).repeat(0)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        // The manager returns the updated map, which replaces the local one so
                        // later binds see this greeting.
                        mGreetingRecords = UserGreetingRecordsManager.addUserGreetingRecordList(userDetailsBean.id);
                        // If the holder still shows this user the button is updated in place; if
                        // it was rebound to another user during the animation, the whole list is
                        // redrawn so the greeted user's row, if visible, is bound from the new
                        // record.
                        if (Long.valueOf(userDetailsBean.id).equals(imageView.getTag())) {
                            changeGreetingImage(imageView, true);
                        } else {
                            notifyDataSetChanged();
                        }
                        if (mOnUserListItemClickListener != null) {
                            mOnUserListItemClickListener.onGreetingButtonClick(userDetailsBean, position);
                        }
                    }
                })
                .interpolate(new AccelerateDecelerateInterpolator()).playOn(imageView);
    }

    /**
     * Maps online state to its label: 1 online, 2 and 3 busy, anything else empty.
     */
    private String getStateStr(int state) {
        switch (state) {
            case 0:
            case 4:
                return "";
            case 1:
                return SweetApplication.getApp().getString(R.string.user_state_online);
            case 2:
            case 3:
                return SweetApplication.getApp().getString(R.string.user_state_busy);
            default:
                return "";
        }
    }

    /**
     * Returns a resolved colour value, not a resource id: state 1 and state 2 each get their own
     * colour, 0 and all other states share one.
     */
    private int getColorResId(int state) {
        switch (state) {
            case 0:
                return SweetApplication.getApp().getResources().getColor(R.color.color_waterloo);
            case 1:
                return SweetApplication.getApp().getResources().getColor(R.color.color_shamrock);
            case 2:
                return SweetApplication.getApp().getResources().getColor(R.color.color_busy);
            default:
                return SweetApplication.getApp().getResources().getColor(R.color.color_waterloo);
        }
    }

    /**
     * Picks a dot drawable: 1 online, 2 busy, any other state offline.
     */
    private int getStateResId(int state) {
        switch (state) {
            case 1:
                return R.drawable.item_user_list_state_online_dot_bg;
            case 2:
                return R.drawable.item_user_list_state_busy_dot_bg;
            default:
                return R.drawable.item_user_list_state_offline_dot_bg;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemUserListBinding mBinding;

        public ViewHolder(ItemUserListBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    /**
     * Row callbacks, each given the bound user and its position at bind time;
     * onGreetingButtonClick arrives only after the greeting animation ends.
     */
    public interface OnUserListItemClickListener {
        void onItemClick(UserDetailsBean userDetailsBean, int position);

        void onGreetingButtonClick(UserDetailsBean userDetailsBean, int position);

        void onMsgButtonClick(UserDetailsBean userDetailsBean, int position);

        void onCallButtonClick(UserDetailsBean userDetailsBean, int position);
    }
}
