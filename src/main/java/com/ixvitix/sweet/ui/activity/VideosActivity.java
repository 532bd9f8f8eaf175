/*
 * Shows a full-screen video feed by hosting one VideosFragment, and counts openings of this screen
 * for non-VIP users. startVideosActivity packs the query type, target user id and start position
 * into extras. initData then parses them, adds or reuses the fragment, and updates the counter, in
 * that order. The saved state captured in onCreate decides whether the fragment is built fresh or
 * found by its tag after a restore.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.ActivityVideosBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.ui.fragment.video.VideosFragment;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.nornetor.lib_mmkv.manager.MMKVManager;

public class VideosActivity extends BaseActivity<BaseViewModel> {
    private ActivityVideosBinding mBinding;
    private Bundle mSavedInstanceState;
    /**
     * Starts at 2, the same default parseIntentData uses when the extra is absent, so both paths
     * agree.
     */
    private int mVideoQueryType = 2;
    private String mToUserId;
    private int mInitPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so it is already set during any base-class setup in that
        // call. initFragment uses it to tell a fresh start from a restore.
        mSavedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * The three extra keys must match the ones read back in parseIntentData.
     */
    public static void startVideosActivity(Context context, int videoQueryType, String toUserId, int initPosition) {
        Intent intent = new Intent(context, VideosActivity.class);
        intent.putExtra("intent_video_query_type", videoQueryType);
        intent.putExtra("intent_video_to_user_id", toUserId);
        intent.putExtra("intent_video_init_position", initPosition);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        mBinding = ActivityVideosBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initListener() {
        mBinding.backIv.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initData() {
        // Parsing comes first because initFragment builds the fragment from the parsed fields.
        parseIntentData();
        initFragment();
        checkUserSeeVidoeCount();
    }

    /**
     * The system back key is consumed here, so only the back icon closes the screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void checkUserSeeVidoeCount() {
        if (checkUserVip()) {
            return;
        }

        // The counter persists in MMKV across launches, and VIP users skip it. Example: a stored 4
        // becomes 5 and the club screen opens 1500 ms later. From then on the count keeps growing
        // and never equals 5 again, so only that crossing triggers the prompt.
        int count =  MMKVManager.getInstance().getInt("user_see_five_videos");
        MMKVManager.getInstance().putInt("user_see_five_videos", ++count);
        if (count == 5) {
            mBinding.getRoot().postDelayed(() -> {
                JoinClubActivity.startJoinClubActivity(mContext);
            }, 1500);
        }
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mVideoQueryType = intent.getIntExtra("intent_video_query_type", 2);
            mToUserId = intent.getStringExtra("intent_video_to_user_id");
            mInitPosition = intent.getIntExtra("intent_video_init_position", 0);
        }
    }

    private void initFragment() {
        VideosFragment videosFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a restore the fragment manager has already recreated the fragment under its
        // class-name tag, so it is looked up instead of rebuilt.
        if (mSavedInstanceState != null) {
            videosFragment = (VideosFragment) fragmentManager.findFragmentByTag(VideosFragment.class.getName());
        } else {
            videosFragment = VideosFragment.newInstance(mVideoQueryType, mToUserId, mInitPosition, false);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A restored fragment is already added. Only a new one is added, under the tag the lookup
        // above relies on.
        if (!videosFragment.isAdded()) {
            transaction.add(R.id.container, videosFragment, VideosFragment.class.getName());
        }
        transaction.show(videosFragment);
        transaction.setMaxLifecycle(videosFragment, Lifecycle.State.RESUMED);
        transaction.commit();
    }
}
