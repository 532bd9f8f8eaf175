/*
 * Turns feedback reason types into tag views for a flow layout from the FlowLayout library. Each
 * tag is a TextView inflated from the item_register_tag layout, with the bean's reason as its
 * text. Selection changes only the text color, white when selected and the waterloo color when
 * not, after the base class runs its own handling.
 */
package com.ixvitix.sweet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.FeedBackTypeBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FeedbackTagAdapter extends TagAdapter<FeedBackTypeBean> {

    private LayoutInflater mInflater;
    /**
     * Kept to resolve text colors when a tag's selection changes.
     */
    private Context mContext;

    public FeedbackTagAdapter(Context context, List<FeedBackTypeBean> datas) {
        super(datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public TextView getView(FlowLayout parent, int position, FeedBackTypeBean bean) {
        // attachToRoot is false, so the view is only returned here and adding it to the flow
        // layout is left to the library.
        TextView view = (TextView) mInflater.inflate(R.layout.item_register_tag,
                parent, false);

        view.setText(bean.reason);

        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        ((TextView)view).setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        ((TextView)view).setTextColor(ContextCompat.getColor(mContext, R.color.color_waterloo));
    }
}
