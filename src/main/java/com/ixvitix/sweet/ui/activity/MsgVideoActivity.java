/*
 * Plays one video from a path passed in the intent. A rounded cover image loaded from the same
 * path, plus a progress bar, stays visible until the first frame arrives. It uses the Tencent VOD
 * player with auto-play off, so playback starts only when the player reports itself prepared, and
 * it calls resume again when the video ends. The player and its view are released in onDestroy.
 */
package com.ixvitix.sweet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvitix.sweet.R;
import com.ixvitix.sweet.databinding.ActivityMsgVideoBinding;
import com.ixvitix.sweet.ui.base.BaseActivity;
import com.ixvitix.sweet.viewmodel.BaseViewModel;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

import java.io.File;

public class MsgVideoActivity extends BaseActivity<BaseViewModel> implements ITXVodPlayListener {
    private ActivityMsgVideoBinding mBinding;
    private static final String VIDEO_PATH = "video_path";
    private TXVodPlayer mTXVodPlayer;
    public static void startMsgVideoActivity(Context context, String videoPath) {
        Intent intent = new Intent(context, MsgVideoActivity.class);
        intent.putExtra(VIDEO_PATH, videoPath);
        // NEW_TASK lets a non-activity context, such as the application context, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = ActivityMsgVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected void initListener() {
        mBinding.videoViewBack.setOnClickListener((view) -> onBackPressed());
    }

    @Override
    protected void initData() {
        String videoPath = getIntent().getStringExtra(VIDEO_PATH);
        // The cover is loaded from the video path itself, with a blurred placeholder and a corner
        // radius from qb_px_14. It stays visible until the first I-frame arrives.
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(mBinding.coverIv,
                videoPath,
                R.drawable.icon_blur_img,
                (int) mContext.getResources().getDimension(R.dimen.qb_px_14));
        initVideo(videoPath);
    }

    private void initVideo(String videoPath) {
        TXVodPlayer mVodPlayer = new TXVodPlayer(mContext);
        mVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mVodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        // Cached data goes to a txcache folder under the app's external files dir when one is
        // available, with at most 5 cached items.
        File sdcardDir = mContext.getExternalFilesDir(null);
        if (sdcardDir != null) {
            String sdcardPath = sdcardDir.getAbsolutePath();
            config.setCacheFolderPath(sdcardPath + "/txcache");
        }
        config.setMaxCacheItems(5);
        mVodPlayer.setConfig(config);
        // With auto-play off, startPlay only loads the video; the PREPARED event calls resume to
        // start it.
        mVodPlayer.setAutoPlay(false);
        mVodPlayer.setPlayerView(mBinding.playerCloudView);
        mTXVodPlayer = mVodPlayer;
        mVodPlayer.startPlay(videoPath);
    }

    @Override
    protected void onDestroy() {
        stopPlay(true);
        super.onDestroy();
    }

    /**
     * Destroys the player view before stopping the player, then clears the field so later resume
     * calls are skipped.
     */
    protected void stopPlay(boolean clearLastImage) {
        if (mBinding.playerCloudView != null) {
            mBinding.playerCloudView.onDestroy();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastImage);
            mTXVodPlayer = null;
        }
    }

    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            int width = param.getInt(TXLiveConstants.EVT_PARAM1);
            int height = param.getInt(TXLiveConstants.EVT_PARAM2);
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Calls resume after the end event so the video plays again.
            restartPlay();
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            mBinding.progressBar.setVisibility(View.GONE);
            mBinding.coverIv.setVisibility(View.GONE);
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            // Ignores prepare events from a player that is no longer the current one, for example
            // after stopPlay cleared the field.
            if (mTXVodPlayer != player) {
                return;
            }
            TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }
}
