package com.ixvitix.sweet.stackcard.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beyondsw.lib.widget.StackCardsView;
import com.ixvitix.sweet.stackcard.item.AnchorCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cards of the slip page; position 0 is the top card. Each card answers for its own view, swipe
 * and dismiss directions, fast dismiss and rotation.
 */
public class SlipCardAdapter extends StackCardsView.Adapter {

    private List<AnchorCardItem> mItems = new ArrayList<>();

    /**
     * Replaces all cards. A null list clears them.
     */
    public void refreshData(List<AnchorCardItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends cards under the current ones. Null or empty input is ignored.
     */
    public void appendItems(List<AnchorCardItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }

        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * This is the live backing list, so whoever edits it must also notify the adapter.
     */
    public List<AnchorCardItem> getItems() {
        return mItems;
    }

    /**
     * Removes the card at position (0 after a swipe) and restacks.
     */
    public void remove(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mItems.get(position).getView(convertView, parent);
    }

    @Override
    public int getSwipeDirection(int position) {
        return mItems.get(position).swipeDir;
    }

    @Override
    public int getDismissDirection(int position) {
        return mItems.get(position).dismissDir;
    }

    @Override
    public boolean isFastDismissAllowed(int position) {
        return mItems.get(position).fastDismissAllowed;
    }

    @Override
    public int getMaxRotation(int position) {
        return mItems.get(position).maxRotation;
    }
}
