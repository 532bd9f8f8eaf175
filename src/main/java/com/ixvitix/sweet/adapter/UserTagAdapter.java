/*
 * Builds tag chips for a flow layout, each a text view showing the tag after a "#". Selecting a
 * chip gives its text a highlight colour, and deselecting restores the colours saved from the
 * inflated layout.
 */
package com.ixvitix.sweet.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.UserDetailsBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class UserTagAdapter extends TagAdapter<UserDetailsBean.AnchorTagVosBean> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ColorStateList mDefaultTextColors;

    public UserTagAdapter(Context context, List<UserDetailsBean.AnchorTagVosBean> datas) {
        super(datas);
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public TextView getView(FlowLayout parent, int position, UserDetailsBean.AnchorTagVosBean t) {
        TextView tv = (TextView) mInflater.inflate(R.layout.item_user_tag, parent, false);
        tv.setText("#" + t.tag);
        // Saved on every inflate, so the value kept is from the last chip built; every chip comes
        // from the same layout, so these are its default colours.
        mDefaultTextColors = tv.getTextColors();
        return tv;
    }


    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        TextView tv = (TextView) view;
        // Fixed highlight colour, undone in unSelected with the saved colours.
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_lavender_indigo));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        TextView tv = (TextView) view;
        tv.setTextColor(mDefaultTextColors);
    }
}
