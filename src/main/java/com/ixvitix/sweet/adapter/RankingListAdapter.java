/*
 * Feeds a ranking list in a RecyclerView with three kinds of rows: one header row holding the
 * first three entries, an optional row with the current user's own rank, and one row for each
 * remaining entry. refreshData splits a fresh page into the header list and the normal list, while
 * addMoreData appends a later page to the normal list only. getItemViewType, getItemCount and
 * onBindViewHolder must agree on one row layout, which depends on whether the header list is empty
 * and on mUserType together with a loaded bean. Entry taps and the self-data toggle are reported
 * through a single OnRankingItemClickListener.
 */
package com.ixvitix.sweet.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.bean.RankingBean;
import com.ixvitix.sweet.databinding.ItemRankingHeaderTypeBinding;
import com.ixvitix.sweet.databinding.ItemRankingNormalInfoBinding;
import com.ixvitix.sweet.databinding.ItemRankingSelfInfoBinding;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;
import com.nornetor.lib_mmkv.manager.MMKVManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.RankingViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder, so any new type must be handled in all three.
     */
    private static final int ITEM_TYPE_TOP     = 0;
    private static final int ITEM_TYPE_SELF_DATE     = 1;
    private static final int ITEM_TYPE_NORMAL   = 2;
    /**
     * Fixed at construction. With 0 the list adds the self row, shows coin icons and enables the
     * self toggle. With 1 the list shows fire icons and entries become clickable. Any other value
     * gets fire icons but neither the self row nor clicks.
     */
    private int             mUserType;
    /**
     * Last bean passed in. The self row reads its my* fields, and for user type 0 that row exists
     * only while this is non-null.
     */
    private RankingBean     mRankingBean;
    /**
     * Holds at most three entries and is filled only by refreshData. While it is non-empty, the
     * whole header is one adapter row at position 0.
     */
    private List<RankingBean.RankingDataVosBean> mRankingHeaderDatas = new ArrayList<>();
    /**
     * Holds the refreshed page's entries from the fourth onward, plus every entry of pages added
     * later.
     */
    private List<RankingBean.RankingDataVosBean> mRankingNormolDatas = new ArrayList<>();


    public RankingListAdapter(int userType){
        mUserType = userType;
    }


    /**
     * Replaces everything. For a bean with entries A, B, C, D, E: A to C go to the header and D, E
     * to the normal list, giving 1 + 1 + 2 = 4 rows for user type 0. A null bean leaves both lists
     * empty and mRankingBean null, so no rows show.
     */
    public void refreshData(RankingBean bean){
        // Resetting first means a null or empty page cannot leave rows from the previous page
        // behind.
        mRankingBean = null;
        mRankingHeaderDatas.clear();
        mRankingNormolDatas.clear();
        if (null != bean){
            mRankingBean = bean;
            List<RankingBean.RankingDataVosBean> tempList = bean.rankingDataVos;
            if (null != tempList && tempList.size() > 0){
                for (int i=0; i<tempList.size(); i++){
                    RankingBean.RankingDataVosBean vosBean = tempList.get(i);
                    if (i < 3){
                        mRankingHeaderDatas.add(vosBean);
                    } else{
                        mRankingNormolDatas.add(vosBean);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends a following page. All its entries go to the normal list, none to the header, and the
     * bean replaces mRankingBean so the self row shows the newest my* values. A null bean changes
     * nothing; a bean with no entries still replaces mRankingBean but triggers no refresh.
     */
    public void addMoreData(RankingBean bean){
        if (null != bean){
            mRankingBean = bean;
            List<RankingBean.RankingDataVosBean> tempList = bean.rankingDataVos;
            if (null != tempList && tempList.size() > 0){
                mRankingNormolDatas.addAll(tempList);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Trace for user type 0 with a header: position 0 is top, 1 is self, and 2 onward are
        // normal. Without a header, 0 is self and the rest are normal. For user type 1, only
        // position 0 can be special.
        if (position == 0){
            if (mRankingHeaderDatas.size() > 0){
                return ITEM_TYPE_TOP;
            }
        }

        // The self row exists only for user type 0 once a bean is loaded, and it sits right after
        // the header row.
        if (mUserType == 0 && null != mRankingBean){
            if (mRankingHeaderDatas.size() > 0){
                if (position == 1){
                    return ITEM_TYPE_SELF_DATE;
                }
            }

            if (position == 0){
                return ITEM_TYPE_SELF_DATE;
            }
        }

        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The count mirrors getItemViewType: one row for the whole header, one for the self row,
        // and one for each normal entry.
        int topCount = 0;
        if (null != mRankingHeaderDatas && mRankingHeaderDatas.size() > 0){
            topCount = 1;
        }

        int selfDateCount = 0;
        if (mUserType == 0  && null != mRankingBean){
            selfDateCount = 1;
        }

        int normolCount = 0;
        if (null != mRankingNormolDatas && mRankingNormolDatas.size() > 0){
            normolCount = mRankingNormolDatas.size();
        }
        return topCount + selfDateCount + normolCount;
    }

    @NonNull
    @Override
    public RankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RankingViewHolder holder = null;
        if (viewType == ITEM_TYPE_TOP){
            ItemRankingHeaderTypeBinding binding = ItemRankingHeaderTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new RankingHeaderViewHolder(binding);
        } else if (viewType == ITEM_TYPE_SELF_DATE){
            ItemRankingSelfInfoBinding binding = ItemRankingSelfInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new RankingSelfViewHolder(binding);
        } else {
            ItemRankingNormalInfoBinding binding = ItemRankingNormalInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new RankingNormalViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RankingViewHolder holder, int position) {
        // The type is recomputed from the position, so the casts below rely on RecyclerView having
        // created this holder for that same type.
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_TOP){
            RankingHeaderViewHolder headerViewHolder = (RankingHeaderViewHolder) holder;
            headerViewHolder.bindData();
        } else if (type == ITEM_TYPE_SELF_DATE){
            RankingSelfViewHolder selfViewHolder = (RankingSelfViewHolder) holder;
            selfViewHolder.bindData();
        } else{
            RankingNormalViewHolder selfViewHolder = (RankingNormalViewHolder) holder;
            // Skips the self and header rows to turn the adapter position into an index in
            // mRankingNormolDatas. For user type 0 with a header, position 2 becomes index 0. The
            // self step needs no bean check because the normal list is only filled alongside a
            // non-null mRankingBean.
            if (mUserType == 0) position--;
            if (null != mRankingHeaderDatas && mRankingHeaderDatas.size() > 0) position--;
            selfViewHolder.bindData(mRankingNormolDatas.get(position), position);
        }
    }


    /**
     * Base holder keeping the untyped binding. Each subclass casts mBinding to the binding class
     * that onCreateViewHolder inflated for its type.
     */
    public class RankingViewHolder extends RecyclerView.ViewHolder{
        ViewBinding     mBinding;
        public RankingViewHolder(ViewBinding binding){
            super(binding.getRoot());
            mBinding = binding;
        }

    }


    public class RankingNormalViewHolder extends RankingViewHolder{
        public RankingNormalViewHolder(ViewBinding binding) {
            super(binding);
        }

        /**
         * Shows one entry below the header. A positive rankingNumRise selects ranking_down_ic;
         * zero or negative selects ranking_up_ic.
         */
        public void bindData(RankingBean.RankingDataVosBean bean, int position) {
            ItemRankingNormalInfoBinding tempBinding = (ItemRankingNormalInfoBinding) mBinding;
            ImageLoaderManager.getInstance().displayImageForCircle(tempBinding.civAvatar, bean.avatar, true);
            tempBinding.nameTv.setText(bean.name);
            tempBinding.rankingTv.setText(bean.rankingNum + " ");
            int upRes = bean.rankingNumRise > 0 ? R.drawable.ranking_down_ic : R.drawable.ranking_up_ic;
            changeLeftImage(tempBinding.rankingTv, upRes);
            tempBinding.pointTv.setText(bean.rankingHotPoint + "");
            int pointRes = mUserType == 0 ? R.drawable.ranking_coins_small_ic : R.drawable.ranking_fire_ic;
            changeLeftImage(tempBinding.pointTv, pointRes);

            // The listener is reset on every bind, so a recycled row reports the entry it now
            // shows. Taps reach the listener only for user type 1.
            itemView.setOnClickListener(view -> {
               if (null != mItemClickListener && mUserType == 1){
                   mItemClickListener.onRankingItemClick(bean);
               }
            });
        }
    }

    public class RankingSelfViewHolder extends RankingViewHolder{
        public RankingSelfViewHolder(ViewBinding binding) {
            super(binding);
        }

        /**
         * Fills the self row from mRankingBean, which is non-null whenever this row exists.
         */
        public void bindData() {
            ItemRankingSelfInfoBinding tempBinding = (ItemRankingSelfInfoBinding) mBinding;
            tempBinding.selfRankingTv.setText(mRankingBean.myRankingNum + "");
            int riseValue = 0;
            // myRankingNumRise is a string. An empty or null value counts as 0; any other value
            // must be integer text, or Integer.parseInt throws NumberFormatException during
            // binding.
            if (TextUtils.isEmpty(mRankingBean.myRankingNumRise) == false){
                riseValue = Integer.parseInt(mRankingBean.myRankingNumRise);
            }
            int upRes = riseValue > 0 ? R.drawable.ranking_down_ic : R.drawable.ranking_up_ic;
            changeLeftImage(tempBinding.selfRankingTv, upRes);
            tempBinding.spentTv.setText(mRankingBean.myRankingHotPoint + "");
            // The shown or hidden state is stored under this key so it outlasts rebinding. A value
            // of 0 shows ranking_self_close, and any other value shows ranking_self_open.
            int toggleValue = MMKVManager.getInstance().getInt("ranking_self_data_toggle");
            if (toggleValue == 0){
                tempBinding.selfRankingToggleIv.setImageResource(R.drawable.ranking_self_close);
            } else{
                tempBinding.selfRankingToggleIv.setImageResource(R.drawable.ranking_self_open);
            }
            // toggleValue is captured at bind time. The click writes the opposite value, reports
            // it, and then rebinds the row, which refreshes both the icon and the captured value
            // before the next click.
            tempBinding.selfRankingToggleIv.setOnClickListener(view -> {
                if (null != mItemClickListener && mUserType == 0){
                    if (toggleValue == 0){
                        MMKVManager.getInstance().putInt("ranking_self_data_toggle", 1);
                        mItemClickListener.onSelfDataHiddenToggle(1);
                    } else{
                        MMKVManager.getInstance().putInt("ranking_self_data_toggle", 0);
                        mItemClickListener.onSelfDataHiddenToggle(0);
                    }
                    // Rebinds the self row: position 1 behind the header row, or 0 without one.
                    notifyItemChanged(mRankingHeaderDatas.size() > 0 ? 1 : 0);
                }
            });
        }
    }

    public class RankingHeaderViewHolder extends RankingViewHolder{
        public RankingHeaderViewHolder(ViewBinding binding) {
            super(binding);
        }

        /**
         * Fills one slot for each available entry, so with fewer than three entries the later
         * slots are not set by this call.
         */
        public void bindData(){
            ItemRankingHeaderTypeBinding tempBinding = (ItemRankingHeaderTypeBinding) mBinding;
            for (int i=0; i<mRankingHeaderDatas.size(); i++){
                RankingBean.RankingDataVosBean bean = mRankingHeaderDatas.get(i);
                switch (i){
                    case 0:
                        showFirstRankingData(tempBinding, bean);
                        break;
                    case 1:
                        showSecondRankingData(tempBinding, bean);
                        break;
                    case 2:
                        showThirdRankingData(tempBinding, bean);
                        break;
                }
            }
        }

        /**
         * Shared by all three slots. The first slot shows a crown; the others follow the same
         * rise-arrow rule as normal rows. The points icon follows mUserType.
         */
        private void showData(RankingBean.RankingDataVosBean bean, CircleImageView headIv, ImageView tagIv,
                TextView nameTv, TextView pointTv, boolean isCrownTag){
            ImageLoaderManager.getInstance().displayImageForView(headIv, bean.avatar);
            nameTv.setText(bean.name);
            if (isCrownTag){
                tagIv.setImageResource(R.drawable.ranking_crown_ic);
            } else {
                int upRes = bean.rankingNumRise > 0 ? R.drawable.ranking_down_ic : R.drawable.ranking_up_ic;
                tagIv.setImageResource(upRes);
            }
            pointTv.setText(bean.rankingHotPoint + "");
            int pointRes = mUserType == 0 ? R.drawable.ranking_coins_small_ic : R.drawable.ranking_fire_ic;
            changeLeftImage(pointTv, pointRes);
        }

        private void showFirstRankingData(ItemRankingHeaderTypeBinding tempBinding, RankingBean.RankingDataVosBean bean){
            showData(bean, tempBinding.civAvatarFirst, tempBinding.firstIv,
                    tempBinding.firstNickName, tempBinding.firstHotTv, true);
            tempBinding.firstLayout.setOnClickListener(view -> {
                if (null != mItemClickListener && mUserType == 1){
                    mItemClickListener.onRankingItemClick(bean);
                }
            });
        }

        private void showSecondRankingData(ItemRankingHeaderTypeBinding tempBinding, RankingBean.RankingDataVosBean bean){
            showData(bean, tempBinding.civAvatarSecond, tempBinding.secondIv,
                    tempBinding.secondNickName, tempBinding.secondHotTv, false);
            tempBinding.secondLayout.setOnClickListener(view -> {
                if (null != mItemClickListener && mUserType == 1){
                    mItemClickListener.onRankingItemClick(bean);
                }
            });
        }

        private void showThirdRankingData(ItemRankingHeaderTypeBinding tempBinding, RankingBean.RankingDataVosBean bean){
            showData(bean, tempBinding.civAvatarThird, tempBinding.thirdIv,
                    tempBinding.thirdNickName, tempBinding.thirdHotTv, false);
            tempBinding.thirdLayout.setOnClickListener(view -> {
                if (null != mItemClickListener && mUserType == 1){
                    mItemClickListener.onRankingItemClick(bean);
                }
            });
        }
    }

    /**
     * Sets the drawable on the left at its intrinsic size and clears the other three sides,
     * replacing whatever a recycled view had.
     */
    private void changeLeftImage(TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * A single listener shared by all rows. While it is null, taps do nothing, and that includes
     * the self toggle, which then also skips the stored write.
     */
    private OnRankingItemClickListener mItemClickListener;

    public void setItemClickListener(OnRankingItemClickListener l){
        mItemClickListener = l;
    }

    public interface OnRankingItemClickListener{
        void onRankingItemClick(RankingBean.RankingDataVosBean bean);
        /**
         * Receives the new toggle value after it has been stored: 1 when switching from 0,
         * otherwise 0.
         */
        void onSelfDataHiddenToggle(int statue);
    }
}
