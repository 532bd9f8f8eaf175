// Stand-in for Tencent UGCKit's BitmapUtils (not served here): blurBgPic loads the picture with Glide, blurred, with the default image while loading and on failure.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BitmapUtils {

    public static void blurBgPic(Context context, ImageView view, String url, int defaultResId) {
        Glide.with(view).asBitmap().load(url).placeholder(defaultResId).error(defaultResId)
                .transform(new Blur()).into(view);
    }

    /** Blurs by shrinking to an eighth and scaling back up with filtering. */
    private static final class Blur extends BitmapTransformation {
        private static final byte[] ID = "ugckit.BitmapUtils.Blur".getBytes(StandardCharsets.UTF_8);

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 8), Math.max(1, source.getHeight() / 8), true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest digest) {
            digest.update(ID);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.hashCode();
        }
    }
}
