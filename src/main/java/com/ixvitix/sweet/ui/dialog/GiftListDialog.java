/*
 * Shows a cancelable bottom sheet of gifts, six per page in a ViewPager2 with an indicator,
 * together with the user's coin balance and a send button. onCreate clears each gift's checked
 * flag and splits the list into pages. onCreateView anchors the window to the bottom, and
 * onViewCreated wires the buttons and builds the pager adapter. Picking a gift moves the single
 * checked flag to it and enables send. Send, the balance and a tap on the root each dismiss the
 * dialog; send and the balance then report to the target fragment or host activity.
 */
package com.ixvitix.sweet.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.adapter.GiftAdapter;
import com.ixvitix.sweet.adapter.GiftPagerAdapter;
import com.ixvitix.sweet.bean.GiftDataBean;
import com.ixvitix.sweet.databinding.DialogGiftListBinding;
import com.ixvitix.sweet.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:礼物列表弹窗
 */

public class GiftListDialog extends DialogFragment {
    private DialogGiftListBinding mBinding;
    private GiftPagerAdapter mGiftPagerAdapter;
    private GiftListDialogCallback mGiftListDialogCallback;
    private List<List<GiftDataBean>> mGiftPageDatas;
    /**
     * The only gift currently marked checked; it is null until the user picks one.
     */
    private GiftDataBean mLastCheckedGift;

    public static GiftListDialog newInstance(ArrayList<GiftDataBean> gifts) {
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putParcelableArrayList("gift_data",gifts);
        GiftListDialog fragment = new GiftListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static void showDialogInActivity(FragmentManager fragmentManager, String tag,ArrayList<GiftDataBean> gifts){
        GiftListDialog fragment = newInstance(gifts);
        // Cancelable, so the back key or an outside tap closes it without any callback.
        fragment.setCancelable(true);
        fragment.show(fragmentManager,tag);
    }

    public static void showDialogInFragment(Fragment targetFragment,int requestCode,String tag,ArrayList<GiftDataBean> gifts){
        GiftListDialog fragment = newInstance(gifts);
        fragment.setTargetFragment(targetFragment,requestCode);
        fragment.setCancelable(true);
        fragment.show(targetFragment.getActivity().getSupportFragmentManager(),tag);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<GiftDataBean> list = bundle.getParcelableArrayList("gift_data");
            // For a null or empty list no pages are built, and mGiftPageDatas stays null when it
            // reaches the pager adapter.
            if (list != null && list.size() > 0) {
                for (GiftDataBean giftDataBean : list) {
                    // Clearing the flag on every gift makes the dialog open with nothing selected,
                    // which matches the send button being disabled in initData.
                    giftDataBean.checked = false;
                }
                mGiftPageDatas = splistList(list, 6);
            }
        }
    }

    /**
     * 将一个list按每页n个拆分成多个list,最后一页放剩余的元素
     * @param source 原始列表
     * @param n 每页个数
     * @return 分页后的列表,source为null时返回null
     */
    public List<List<GiftDataBean>> splistList(List<GiftDataBean> source, int n) {
        // Pages are subList views backed by source, not copies, and a list shorter than n comes
        // back whole as one page. Example with 14 gifts and n = 6: 14 / 6 is 2 with remainder 2,
        // so page becomes 3 and lastPage 2, giving ranges 0-6, 6-12 and 12-14. n must be positive,
        // since a zero n reaches the division by n.
        if (source == null)
            return null;
        int sourceSize = source.size();
        List<List<GiftDataBean>> result = new ArrayList<>();
        if (sourceSize < n) {
            result.add(source);
            return result;
        }
        int page = sourceSize / n;
        if (sourceSize % n != 0){
            page++;
        }
        int lastPage = page -1;
        for(int i = 0;i<page;i++){
            List<GiftDataBean> staus = null;
            // Each page before the last holds exactly n items; the last runs to the end of source
            // and holds the rest.
            if (i < lastPage){
                staus = source.subList(i * n,(i+1) * n);
            } else {
                staus = source.subList(i * n,sourceSize);
            }
            result.add(staus);
        }
        return result;
    }

    /**
     * Requests no title and spans the full width with a height that fits the content. It also pins
     * the window to the bottom and applies the ActionSheetDialogAnimation style to its enter and
     * exit.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //bottom
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.ActionSheetDialogAnimation;
        //透明背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.setAttributes(lp);

        mBinding = DialogGiftListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListenter();
        initData();
    }

    private void initListenter() {
        // Tapping the balance closes the dialog and then calls onGetCoinsClick on the callback.
        mBinding.coinsTv.setOnClickListener(view -> {
            dismiss();
            if (mGiftListDialogCallback!=null){
                mGiftListDialogCallback.onGetCoinsClick();
            }
        });
        // A click that reaches the root view itself, not a child that handles its own clicks, only
        // dismisses.
        mBinding.getRoot().setOnClickListener(view -> dismiss());
        mBinding.sendTv.setOnClickListener(view -> {
            dismiss();
            if (mGiftListDialogCallback!=null){
                // mLastCheckedGift is set at this point, because send stays disabled until the
                // item handler below has picked a gift.
                mGiftListDialogCallback.onGiftItemClick(mLastCheckedGift);
            }
        });
        initCallbackListener();
    }

    private void initData() {
        // The balance comes from the locally stored user. Appending an empty string avoids the
        // setText overload that takes a resource id.
        mBinding.coinsTv.setText(UserManager.getUserFormLocal().coins+"");
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.viewPager.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mGiftPagerAdapter = new GiftPagerAdapter(mGiftPageDatas);
        mBinding.viewPager.setAdapter(mGiftPagerAdapter);
        mGiftPagerAdapter.setOnGiftItemCallback(new GiftAdapter.OnGiftItemCallback() {
            @Override
            public void onGiftItemClick(GiftDataBean giftDataBean) {
                // Keeps a single selection: the previous gift is unchecked before the new one is
                // checked. The whole pager is refreshed because the two gifts may sit on different
                // pages.
                if (mLastCheckedGift!=null){
                    mLastCheckedGift.checked = false;
                }
                giftDataBean.checked = true;
                mLastCheckedGift = giftDataBean;
                mGiftPagerAdapter.notifyDataSetChanged();
                mBinding.sendTv.setEnabled(true);
            }
        });
        mBinding.indicator.setViewPager2(mBinding.viewPager);
        // Send starts disabled and is enabled only in the item click handler above.
        mBinding.sendTv.setEnabled(false);
    }

    private void initCallbackListener(){
        // A target fragment, once set, wins even if it lacks the interface, leaving the callback
        // null. The activity is used only when no target was set.
        if(getTargetFragment()!=null){
            if(getTargetFragment() instanceof GiftListDialogCallback){
                mGiftListDialogCallback = (GiftListDialogCallback) getTargetFragment();
            }
        } else if(getActivity() instanceof GiftListDialogCallback){
            mGiftListDialogCallback = (GiftListDialogCallback) getActivity();
        }
    }
    
    /**
     * onGiftItemClick receives the gift picked when send is tapped; onGetCoinsClick follows a tap
     * on the balance.
     */
    public interface GiftListDialogCallback {
        void onGiftItemClick(GiftDataBean giftDataBean);
        void onGetCoinsClick();
    }
}
