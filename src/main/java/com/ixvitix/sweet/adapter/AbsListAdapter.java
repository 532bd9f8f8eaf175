package com.ixvitix.sweet.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the paged list adapters. Rows live in mListData, which is never null; subclasses only
 * create and bind the holders.
 */
public abstract class AbsListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mListData = new ArrayList<>();

    /**
     * Replaces all rows. A null or empty list clears the list, so an empty first page (or a failed
     * one, which arrives as null) leaves the empty view showing.
     */
    public void refreshListData(List<T> listData) {
        mListData.clear();
        if (listData != null) {
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page. A null or empty list is ignored.
     */
    public void addListData(List<T> listData) {
        if (listData == null || listData.size() <= 0) {
            return;
        }

        mListData.addAll(listData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}
