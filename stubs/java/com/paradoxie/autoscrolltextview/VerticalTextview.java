// Stand-in for AutoVerticalTextview's VerticalTextview (not served here): a TextSwitcher that shows its text list one entry at a time, switching on a main-looper Handler.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> textList = new ArrayList<>();
    private float textSize = 14;
    private int padding;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    private int index = -1;

    /** Shows the next entry, then comes back after the still time while there is more than one. */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.isEmpty()) {
                return;
            }
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            if (textList.size() > 1) {
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text size in sp, padding in px on every side, text colour; the first call creates the two TextViews. */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        if (getChildCount() == 0) {
            setFactory(this);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                style((TextView) getChildAt(i));
            }
        }
    }

    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        style(view);
        return view;
    }

    private void style(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(textColor);
    }

    /** Duration of the slide: the new entry comes in from below while the old one leaves upwards. */
    public void setAnimTime(long animDuration) {
        setInAnimation(slide(1f, 0f, animDuration));
        setOutAnimation(slide(0f, -1f, animDuration));
    }

    private static Animation slide(float fromY, float toY, long duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** How long each entry stays, in ms. */
    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        index = -1;
    }

    /** Shows the next entry at once and then one every still time. */
    public void startAutoScroll() {
        if (getChildCount() == 0) {
            setFactory(this);
        }
        handler.removeCallbacks(next);
        handler.post(next);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }
}
