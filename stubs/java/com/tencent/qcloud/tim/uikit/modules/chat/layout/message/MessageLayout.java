// Stand-in for TUIKit's MessageLayout: the chat's message list (a RecyclerView), its looks and its click listeners.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.Properties;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    private OnItemClickListener mOnItemClickListener;
    private OnEmptySpaceClickListener mEmptySpaceClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the layout manager is set up here. TUIKit's MessageLayout also watches scrolling
        // and asks its load-more handler for older messages once the list rests at its top, which
        // this stub never does.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    /** A tap where no message is. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && mEmptySpaceClickListener != null && findChildViewUnder(e.getX(), e.getY()) == null) {
            mEmptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    private void changed() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setAvatar(int resId) {
        Properties.getInstance().setAvatar(resId);
        changed();
    }

    public void setAvatarRadius(int radius) {
        Properties.getInstance().setAvatarRadius(radius);
        changed();
    }

    public void setAvatarSize(int[] size) {
        Properties.getInstance().setAvatarSize(size);
        changed();
    }

    public void setChatContextFontSize(int size) {
        Properties.getInstance().setChatContextFontSize(size);
        changed();
    }

    public void setLeftBubble(Drawable bubble) {
        Properties.getInstance().setLeftBubble(bubble);
        changed();
    }

    public void setRightBubble(Drawable bubble) {
        Properties.getInstance().setRightBubble(bubble);
        changed();
    }

    public void setLeftChatContentFontColor(int color) {
        Properties.getInstance().setLeftChatContentFontColor(color);
        changed();
    }

    public void setRightChatContentFontColor(int color) {
        Properties.getInstance().setRightChatContentFontColor(color);
        changed();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        changed();
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        mEmptySpaceClickListener = listener;
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return mOnCustomMessageDrawListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
        changed();
    }
}
