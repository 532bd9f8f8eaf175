/*
 * Gives the image picker one shared loader for grid thumbnails, folder covers, GIFs and full
 * previews. Thumbnails and covers are resized to fixed pixel sizes before display; preview loads
 * fetch a Bitmap and hand it to showBitmap, which picks either the plain view or the zoomable
 * long-image view from the bitmap's proportions. The callback overload brackets that load with
 * show and hide loading calls, so the picker's spinner follows the request.
 */
package com.ixvitix.sweet.imageselector.engin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.ixvitix.sweet.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.nornetor.lib_image_loader.manager.ImageLoaderManager;

/**
 * PictureSelector's image engine. Plain loads go through ImageLoaderManager; the preview of long
 * images and GIFs need Glide directly.
 */
public class GlideEngine implements ImageEngine {

    /**
     * The one shared engine, created on first use by createGlideEngine.
     */
    private static GlideEngine sInstance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The outer check skips the lock once the engine exists; the inner check stops two threads
        // that both saw null from building two engines.
        if (sInstance == null) {
            synchronized (GlideEngine.class) {
                if (sInstance == null) {
                    sInstance = new GlideEngine();
                }
            }
        }
        return sInstance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        ImageLoaderManager.getInstance().displayImageForView(imageView, url);
    }

    /**
     * 加载网络图片适配长图方案，callback shows the preview's loading state while the bitmap loads.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loading as a Bitmap gives the width and height that showBitmap needs to choose a view,
        // and binding the target to imageView ties the request to that view.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // The super call keeps ImageViewTarget's placeholder handling before the
                        // picker is told to show its loading state.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure only the loading state is cleared; the view keeps whatever
                        // error drawable the super call set.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        // Loading is hidden before the bitmap is shown, so the spinner never
                        // covers a finished preview.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        showBitmap(resource, imageView, longImageView);
                    }
                });
    }

    /**
     * 加载网络图片适配长图方案，without a loading callback.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    protected void setResource(@Nullable Bitmap resource) {
                        showBitmap(resource, imageView, longImageView);
                    }
                });
    }

    /**
     * 加载相册目录封面: small, centre-cropped, with rounded corners.
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Covers are decoded at 180x180 pixels with a corner radius argument of 8 and the picker's
        // placeholder drawable.
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(imageView, url,
                ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.picture_image_placeholder, 8)
                        .override(180, 180));
    }

    /**
     * 加载gif
     */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片列表图片: centre-cropped thumbnails.
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // The same rounded-options path as folder covers, but with a radius argument of 0 and a
        // 200x200 pixel decode size.
        ImageLoaderManager.getInstance().displayImageWithRoundCorner(imageView, url,
                ImageLoaderManager.getInstance().getRoundedOptions(R.drawable.picture_image_placeholder, 0)
                        .override(200, 200));
    }

    /**
     * A long image goes to the zoomable longImageView and hides imageView; any other image does
     * the reverse. Without a longImageView every image goes to imageView.
     */
    private void showBitmap(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // A null bitmap leaves both views as they were.
        if (resource == null) {
            return;
        }
        // isLongImage can only be true when longImageView exists, so the long-image branch below
        // never touches a null view.
        boolean isLongImage = longImageView != null
                && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        if (longImageView != null) {
            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
        }
        // Exactly one of the two views ends up visible for each bitmap.
        imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
        if (isLongImage) {
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            // Double-tap zoom animates over 100 ms, and the minimum scale fills the view by
            // centre-crop.
            longImageView.setDoubleTapZoomDuration(100);
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
            // The image starts from an explicit state of scale 0, centre point (0,0) and
            // orientation 0 rather than the view's own default.
            longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            imageView.setImageBitmap(resource);
        }
    }
}
