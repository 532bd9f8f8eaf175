/*
 * Wraps Glide behind a lazily created singleton. Each display method starts a request tied to the
 * target view's lifecycle through Glide.with(imageView), loads a URL or a drawable resource,
 * optionally applies RequestOptions, and draws into the same view. Circle requests take their
 * options from getCircleOptions, and rounded requests from getRoundedOptions, which callers can
 * also pass to the RequestOptions overload. init only builds Glide's instance early; display calls
 * also build it on first use.
 */
package com.nornetor.lib_image_loader.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class ImageLoaderManager {

    /**
     * Shown while a user's avatar loads and where it fails.
     */
    private static final int AVATAR_PLACEHOLDER_COLOR = Color.LTGRAY;

    /**
     * Holder class: the JVM creates the instance the first time getInstance touches it, and class
     * initialisation runs only once even under concurrent calls.
     */
    private static class Singleton {
        private static ImageLoaderManager sInstance = new ImageLoaderManager();
    }

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Called only for its side effect: builds Glide's process-wide instance now rather than on
        // the first image request.
        Glide.get(context);
    }

    public void displayImageForView(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void displayImageForCircle(ImageView imageView, String url, boolean isUserAvatar) {
        Glide.with(imageView).load(url).apply(getCircleOptions(isUserAvatar)).into(imageView);
    }

    public void displayImageForCircle(ImageView imageView, String url, boolean isUserAvatar, RequestListener<Bitmap> listener) {
        // asBitmap makes the request decode to a Bitmap, so its type matches the
        // RequestListener<Bitmap>. The listener is told of success or failure before the result
        // reaches the view.
        Glide.with(imageView).asBitmap().load(url).apply(getCircleOptions(isUserAvatar)).listener(listener).into(imageView);
    }

    public void displayImageWithRoundCorner(ImageView imageView, String url, RequestOptions options) {
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    public void displayImageWithRoundCorner(ImageView imageView, String url, @DrawableRes int placeholder, int radius) {
        Glide.with(imageView).load(url).apply(getRoundedOptions(placeholder, radius)).into(imageView);
    }

    public void displayImageWithRoundCorner(ImageView imageView, @DrawableRes int image, @DrawableRes int placeholder, int radius) {
        Glide.with(imageView).load(image).apply(getRoundedOptions(placeholder, radius)).into(imageView);
    }

    /**
     * Animated WebP (gifts) decode through the WebP integration where it is registered.
     */
    public void displayWebpImageForView(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public void displayBannerImageForView(ImageView imageView, @DrawableRes int image) {
        Glide.with(imageView).load(image).into(imageView);
    }

    /**
     * Centre-cropped with rounded corners; a radius of 0 or less leaves the corners square.
     */
    public RequestOptions getRoundedOptions(@DrawableRes int placeholder, int radius) {
        // The same placeholder resource also serves as the error image, so a failed load keeps
        // showing it.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // Example: radius 0 gives only a centre crop, while radius 12 crops and then rounds each
        // corner by 12 px.
        if (radius <= 0) {
            return options.centerCrop();
        }
        // Order matters: CenterCrop first fills the view's bounds and RoundedCorners then rounds
        // the cropped result. Reversed, the crop could cut the rounded corners away.
        return options.transform(new CenterCrop(), new RoundedCorners(radius));
    }

    /**
     * Each corner takes its own radius, in the order topLeft, topRight, bottomRight, bottomLeft
     * that GranularRoundedCorners expects. No check for zero or negative values is made here.
     */
    public RequestOptions getRoundedOptions(@DrawableRes int placeholder, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft));
    }

    /**
     * Only user avatars get the light-grey ColorDrawable, used both while loading and on failure.
     * Other circle requests show nothing until the image arrives.
     */
    private RequestOptions getCircleOptions(boolean isUserAvatar) {
        RequestOptions options = new RequestOptions().circleCrop();
        if (isUserAvatar) {
            ColorDrawable placeholder = new ColorDrawable(AVATAR_PLACEHOLDER_COLOR);
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }
}
