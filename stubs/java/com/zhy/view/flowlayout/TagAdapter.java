// Stand-in for zhy TagAdapter (not served here): the data and tag views of a TagFlowLayout, the pre-selected positions and the selection callbacks.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<>();
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected; view is the adapter's own tag view. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected. */
    public void unSelected(int position, View view) {
    }

    /** Pre-selects these positions (replacing any earlier pre-selection) and re-lays the tags. */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) set.add(pos);
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) mCheckedPosList.addAll(set);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    /** Re-lays the tags from the data (the selection restarts from the pre-selected positions). */
    public void notifyDataChanged() {
        if (mOnDataChanged != null) mOnDataChanged.run();
    }

    void setOnDataChangedListener(Runnable listener) {
        mOnDataChanged = listener;
    }
}
