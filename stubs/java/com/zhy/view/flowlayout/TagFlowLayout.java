// Stand-in for zhy TagFlowLayout (not served here): the adapter's tags in wrapped rows, each in a checkable container; taps select within max_select.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelected = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // app:max_select from the layout, read by name (the stand-in has no styleable).
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    try {
                        mSelectedMax = Integer.parseInt(attrs.getAttributeValue(i).trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
    }

    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        if (count >= 0 && mSelected.size() > count) {
            // Fewer allowed than are selected: start over with none.
            for (int pos : new HashSet<>(mSelected)) setChecked(pos, false);
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelected.clear();
        if (mAdapter == null) return;
        Set<Integer> preChecked = mAdapter.getPreCheckedList();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View tag = mAdapter.getView(this, i, mAdapter.getItem(i));
            TagView container = new TagView(getContext());
            LayoutParams lp = tag.getLayoutParams();
            container.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tag.setDuplicateParentStateEnabled(true); // a state_checked selector on the tag follows the container
            container.addView(tag, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            addView(container);
            final int position = i;
            container.setOnClickListener(v -> {
                toggle(position);
                if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(container, position, this);
            });
            if (preChecked.contains(i) && (mSelectedMax < 0 || mSelected.size() < mSelectedMax)) {
                setChecked(i, true);
            } else {
                mAdapter.unSelected(i, tag);
            }
        }
    }

    private void toggle(int position) {
        if (mSelected.contains(position)) {
            setChecked(position, false);
        } else if (mSelectedMax == 1 && mSelected.size() == 1) {
            setChecked(mSelected.iterator().next(), false); // single choice: the new tag replaces the old one
            setChecked(position, true);
        } else if (mSelectedMax < 0 || mSelected.size() < mSelectedMax) {
            setChecked(position, true);
        } else {
            return; // the limit is reached
        }
        if (mOnSelectListener != null) mOnSelectListener.onSelected(new HashSet<>(mSelected));
    }

    @SuppressWarnings("unchecked")
    private void setChecked(int position, boolean checked) {
        TagView container = (TagView) getChildAt(position);
        container.setChecked(checked);
        View tag = container.getChildAt(0);
        if (checked) {
            mSelected.add(position);
            mAdapter.onSelected(position, tag);
        } else {
            mSelected.remove(position);
            mAdapter.unSelected(position, tag);
        }
    }

    /** The checkable container around each tag view. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) mergeDrawableStates(state, CHECKED_STATE);
            return state;
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked == checked) return;
            mChecked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }
    }
}
