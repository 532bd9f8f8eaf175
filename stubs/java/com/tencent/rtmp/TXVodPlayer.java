// Stand-in for Tencent LiteAV's TXVodPlayer (not runnable here: native libraries): plays nothing, but runs a clip of LENGTH_MS through its states and reports the SDK's events on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Every clip lasts LENGTH_MS, since nothing is fetched or decoded. startPlay reports
 * PLAY_EVT_VOD_PLAY_PREPARED; playback then starts at once with autoplay (the default), else on
 * resume(). Playing reports PLAY_EVT_RCV_FIRST_I_FRAME and PLAY_EVT_PLAY_BEGIN once per startPlay,
 * PLAY_EVT_PLAY_PROGRESS every PROGRESS_MS, and PLAY_EVT_PLAY_END at the end. resume() after the end
 * plays again from the start. Time is the main looper's clock.
 */
public class TXVodPlayer {

    public static final long LENGTH_MS = 15_000;
    private static final long PROGRESS_MS = 500;

    private enum State { IDLE, PREPARING, PAUSED, PLAYING, ENDED }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private ITXVodPlayListener mListener;
    private TXVodPlayConfig mConfig;
    private TXCloudVideoView mView;
    private int mRenderMode;
    private int mRenderRotation;
    private boolean mAutoPlay = true;
    private boolean mMute;
    private String mUrl;
    private State mState = State.IDLE;
    private boolean mPlayWhenPrepared;
    private boolean mBegun;
    private long mPositionMs; // position when last paused, sought or started
    private long mStartedAt; // uptime at which playing went on from mPositionMs

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setRenderMode(int mode) {
        mRenderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    /** -1 without a URL; otherwise starts over on this URL. */
    public int startPlay(String url) {
        stopPlay(true);
        if (url == null || url.isEmpty()) {
            return -1;
        }
        mUrl = url;
        mState = State.PREPARING;
        mPlayWhenPrepared = mAutoPlay;
        mHandler.post(() -> {
            mState = State.PAUSED;
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
            if (mPlayWhenPrepared) {
                play();
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        mState = State.IDLE;
        mUrl = null;
        mBegun = false;
        mPositionMs = 0;
        return 0;
    }

    public void pause() {
        if (mState == State.PREPARING) {
            mPlayWhenPrepared = false;
        } else if (mState == State.PLAYING) {
            mPositionMs = positionMs();
            mState = State.PAUSED;
            mHandler.removeCallbacks(mTick);
        }
    }

    public void resume() {
        if (mState == State.PREPARING) {
            mPlayWhenPrepared = true;
        } else if (mState == State.PAUSED || mState == State.ENDED) {
            play();
        }
    }

    public void seek(int seconds) {
        seek((float) seconds);
    }

    public void seek(float seconds) {
        mPositionMs = Math.max(0, Math.min(LENGTH_MS, (long) (seconds * 1000)));
        if (mState == State.ENDED) {
            mState = State.PAUSED;
        } else if (mState == State.PLAYING) {
            mStartedAt = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }
    }

    /** Seconds; 0 until prepared. */
    public float getDuration() {
        return mState == State.IDLE || mState == State.PREPARING ? 0 : LENGTH_MS / 1000f;
    }

    public float getCurrentPlaybackTime() {
        return positionMs() / 1000f;
    }

    @Override
    public String toString() {
        return "TXVodPlayer{" + mState + " " + getCurrentPlaybackTime() + "/" + getDuration() + " s, url=" + mUrl
                + ", autoPlay=" + mAutoPlay + ", mute=" + mMute + "}";
    }

    private long positionMs() {
        long ms = mState == State.PLAYING ? mPositionMs + SystemClock.uptimeMillis() - mStartedAt : mPositionMs;
        return Math.min(ms, LENGTH_MS);
    }

    private void play() {
        if (mState == State.ENDED) {
            mPositionMs = 0;
        }
        mState = State.PLAYING;
        mStartedAt = SystemClock.uptimeMillis();
        if (!mBegun) {
            mBegun = true;
            event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, new Bundle());
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        }
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, Math.min(PROGRESS_MS, LENGTH_MS - mPositionMs));
    }

    private void tick() {
        long position = positionMs();
        Bundle progress = new Bundle();
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (position / 1000));
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (LENGTH_MS / 1000));
        progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) position);
        progress.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) LENGTH_MS);
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
        if (position < LENGTH_MS) {
            mHandler.postDelayed(mTick, Math.min(PROGRESS_MS, LENGTH_MS - position));
        } else {
            mPositionMs = LENGTH_MS;
            mState = State.ENDED;
            event(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        }
    }

    /** Posted, so a listener never runs inside the call that caused the event; stopPlay drops those not yet run. */
    private void event(int event, Bundle param) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onPlayEvent(this, event, param);
            }
        });
    }
}
