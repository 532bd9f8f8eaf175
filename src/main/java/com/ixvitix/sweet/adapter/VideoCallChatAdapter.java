/*
 * Shows the chat stream during a video call: each row has a rounded avatar, a nickname, and either
 * a gift notice with the gift image or a text message whose emoji FaceManager handles.
 * addMessageInfos replaces the whole list and redraws it, while addNewMessage appends one message
 * and announces only that insert. One set of avatar image options is built in the constructor and
 * shared by all rows.
 */
package com.ixvitix.sweet.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.ixvitix.sweet.R;
import com.ixvitix.sweet.app.SweetApplication;
import com.ixvitix.sweet.bean.VideoCallChatBean;
import com.ixvitix.sweet.databinding.ItemVideoCallChatBinding;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class VideoCallChatAdapter extends RecyclerView.Adapter<VideoCallChatAdapter.ViewHolder> {

    private List<VideoCallChatBean> mMessageInfos = new ArrayList<>();
    private RequestOptions mOptions;

    public VideoCallChatAdapter() {
        // Rounded options with the circle placeholder and a radius read from a dimension and
        // truncated to whole pixels.
        mOptions = ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.placeholder_circle_avatar_bg,
                (int) SweetApplication.getApp().getResources().getDimension(R.dimen.qb_px_28));
    }

    /**
     * Replaces rather than appends: afterwards the list is exactly the given messages, while null
     * or empty input leaves the current messages in place.
     */
    public void addMessageInfos(List<VideoCallChatBean> messageInfos) {
        if (messageInfos != null && messageInfos.size() > 0) {
            mMessageInfos.clear();
            mMessageInfos.addAll(messageInfos);
            notifyDataSetChanged();
        }
    }

    public void addNewMessage(VideoCallChatBean messageInfo) {
        if (messageInfo != null) {
            mMessageInfos.add(messageInfo);
            // The new item takes the last index; for example, adding to 5 messages gives size 6
            // and announces index 5, so only one row is inserted instead of all rows redrawn.
            notifyItemInserted(mMessageInfos.size() - 1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVideoCallChatBinding binding = ItemVideoCallChatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindData(mMessageInfos.get(position));
    }

    @Override
    public int getItemCount() {
        return mMessageInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemVideoCallChatBinding mBinding;

        public ViewHolder(ItemVideoCallChatBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bindData(VideoCallChatBean messageInfo) {
            ImageLoaderManager.getInstance().displayImageWithRoundCorner(mBinding.avatarIv, messageInfo.avatar, mOptions);
            mBinding.nicknameTv.setText(messageInfo.nickname);

            // A non-empty gift URL makes the row a gift notice and its text message is ignored;
            // otherwise the text is shown. Both branches set the gift image's visibility because
            // holders are reused.
            if (!TextUtils.isEmpty(messageInfo.giftUrl)) {
                mBinding.chatContentTv.setText(SweetApplication.getApp().getString(R.string.item_send_a_gift_preffix));
                mBinding.giftIv.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImageForView(mBinding.giftIv, messageInfo.giftUrl);
            } else {
                FaceManager.handlerEmojiText(mBinding.chatContentTv, messageInfo.textMessage, false);
                mBinding.giftIv.setVisibility(View.GONE);
            }
        }
    }
}
