/*
 * Shows a set of selectable tags. Each tap flips the tag's checked flag and redraws the list, so
 * the tag's background and text color follow its state. Selection state lives on the AnchorTagBean
 * objects themselves. getCheckedTags reads it back in list order, and the bean objects the caller
 * passed to setData carry the same changes.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.AnchorTagBean;
import com.ixvitix.sweet.databinding.ItemCallEndTagBinding;

import java.util.ArrayList;
import java.util.List;

public class CallEndTagAdapter extends RecyclerView.Adapter<CallEndTagAdapter.ViewHolder> {
    private List<AnchorTagBean> mTags = new ArrayList<>();

    /**
     * Always clears first. Null or empty input leaves no tags, and the list is redrawn either way.
     */
    public void setData(List<AnchorTagBean> anchorTags) {
        mTags.clear();
        if (anchorTags != null && anchorTags.size() > 0){
            mTags.addAll(anchorTags);
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list of the checked tags in display order. With nothing checked the result is
     * empty, not null.
     */
    public List<AnchorTagBean> getCheckedTags() {
        List<AnchorTagBean> selectedTags = new ArrayList<>();
        for (AnchorTagBean tag : mTags) {
            if (tag.checked) {
                selectedTags.add(tag);
            }
        }
        return selectedTags;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemCallEndTagBinding mBinding;
        public ViewHolder(@NonNull ItemCallEndTagBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCallEndTagBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnchorTagBean anchorTag = mTags.get(position);
        holder.mBinding.tagTv.setText(anchorTag.tag);
        // The checked style and the normal style each set both background and text color, so a
        // recycled view never keeps the other state's look.
        if (anchorTag.checked) {//选中背景颜色
            holder.mBinding.tagTv.setBackgroundResource(R.drawable.call_end_tag_bg_checked);
            holder.mBinding.tagTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.color_lavender_indigo));
        } else {
            holder.mBinding.tagTv.setBackgroundResource(R.drawable.call_end_tag_bg_normal);
            holder.mBinding.tagTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    R.color.color_waterloo));
        }

        holder.itemView.setOnClickListener(v -> {
            // The tap changes the bean, then the full redraw runs onBindViewHolder again, which
            // picks the matching style.
            anchorTag.checked = !anchorTag.checked;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }
}
