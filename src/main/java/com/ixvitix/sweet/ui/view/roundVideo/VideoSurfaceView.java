package com.ixvitix.sweet.ui.view.roundVideo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.nornetor.lib_logger.manager.LoggerManager;

/**
 * Video surface with rounded corners, playing through a MediaPlayer the caller creates.
 * The caller sets the data source and listeners; this view gives the player its surface and
 * prepares it (prepareAsync) once the surface exists, so the caller's OnPreparedListener starts
 * playback. The caller stays the owner of the player and releases it.
 * The corners are cut by clipping the view's drawing, which also clips the hole the SurfaceView
 * cuts into the window: outside the rounded rectangle the parent's background stays on top of
 * the video.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    // Corner radii in px: top left, top right, bottom right, bottom left.
    private final float[] mRadii = new float[8];
    private boolean mHasRadius = false;

    private MediaPlayer mMediaPlayer;
    private boolean mSurfaceReady = false;
    private boolean mPrepareCalled = false;

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Corner radii in px, clockwise from the top left one.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mRadii[0] = topLeft;
        mRadii[1] = topLeft;
        mRadii[2] = topRight;
        mRadii[3] = topRight;
        mRadii[4] = bottomRight;
        mRadii[5] = bottomRight;
        mRadii[6] = bottomLeft;
        mRadii[7] = bottomLeft;
        mHasRadius = topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0;
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The player to show. Its data source must already be set; it is prepared here as soon as the
     * surface is ready.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        mMediaPlayer = mediaPlayer;
        mPrepareCalled = false;
        if (mSurfaceReady) {
            attachPlayer();
        }
    }

    private void attachPlayer() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            mMediaPlayer.setDisplay(getHolder());
            if (!mPrepareCalled) {
                mPrepareCalled = true;
                mMediaPlayer.prepareAsync();
            }
        } catch (IllegalStateException e) {
            // A player already released by its owner.
            LoggerManager.getInstance().e("VideoSurfaceView attach player failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        mSurfaceReady = true;
        attachPlayer();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mMediaPlayer == null) {
            return;
        }
        try {
            // The player keeps running without a surface; it gets the new one on surfaceCreated.
            mMediaPlayer.setDisplay(null);
        } catch (IllegalStateException e) {
            LoggerManager.getInstance().e("VideoSurfaceView detach player failed: " + e.getMessage());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    private void updateClipPath(int width, int height) {
        mClipPath.reset();
        mRect.set(0, 0, width, height);
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mHasRadius) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mHasRadius) {
            super.dispatchDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
