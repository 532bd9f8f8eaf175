/*
 * Shows a single-choice list of profession strings in which one row carries the checked
 * background. The selection starts at index 0 and moves on tap; both the old and the new row are
 * rebound so only one looks checked. getCheckProfession returns the string at the current
 * selection.
 */
package com.ixvitix.sweet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.ItemRegisterProfessionBinding;

import java.util.ArrayList;
import java.util.List;

public class RegisterProfessionAdapter extends RecyclerView.Adapter<RegisterProfessionAdapter.ViewHolder> {

    private List<String>     mProfessionDatas = new ArrayList<>();
    /**
     * Index of the checked row. Starting at 0 makes the first profession selected by default.
     */
    private int             mCheckedPostion = 0;

    /**
     * Appends rather than replaces. Null or empty input is ignored and triggers no refresh.
     */
    public void addData(List<String> list){
        if (null != list && list.size() > 0){
            mProfessionDatas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Needs at least one profession loaded; otherwise the list lookup throws
     * IndexOutOfBoundsException.
     */
    public String getCheckProfession(){
        return mProfessionDatas.get(mCheckedPostion);
    }

    @NonNull
    @Override
    public RegisterProfessionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRegisterProfessionBinding binding = ItemRegisterProfessionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RegisterProfessionAdapter.ViewHolder holder, int position) {
        String bean = mProfessionDatas.get(position);
        holder.mBinding.professionTv.setText(bean);
        if (mCheckedPostion == position){
            holder.mBinding.professionLayout.setBackgroundResource(R.drawable.dialog_register_profession_item_checked_bg);
        } else{
            holder.mBinding.professionLayout.setBackgroundResource(R.drawable.dialog_register_profession_item_normal_bg);
        }

        holder.itemView.setOnClickListener(view -> {
            // Tapping the row that is already checked does nothing.
            if (mCheckedPostion == position){
                return;
            }
            int lastPosition = mCheckedPostion;
            mCheckedPostion = position;
            // Rebinding both rows swaps their backgrounds. For example, moving from 0 to 3 redraws
            // rows 3 and 0.
            notifyItemChanged(mCheckedPostion);
            if (lastPosition != -1){
                notifyItemChanged(lastPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProfessionDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ItemRegisterProfessionBinding mBinding;
        public ViewHolder(ItemRegisterProfessionBinding binding){
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
