/*
 * Turns each string into a tag view for a FlowLayout and recolours its text when the tag library
 * reports it selected or unselected.
 */
package com.ixvitix.sweet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvitix.sweet.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class RegisterTagAdapter extends TagAdapter<String> {

    private LayoutInflater      mInflater;
    private Context             mContext;

    /**
     * Keeps the context for colour lookups and an inflater built from it for every tag view.
     */
    public RegisterTagAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TextView getView(FlowLayout parent, int position, String s) {
        // The item_register_tag layout must have a TextView as its root, because the inflated view
        // is cast directly.
        TextView beanView = (TextView) mInflater.inflate(R.layout.item_register_tag, parent, false);
        beanView.setText(s);
        return beanView;
    }

    @Override
    public void onSelected(int position, View view) {
        // super runs first so the library's own selection handling happens before the colour
        // change. Selected tags turn white and unselected ones turn color_waterloo.
        super.onSelected(position, view);
        TextView textView = (TextView)view;
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        TextView textView = (TextView)view;
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
    }
}
