/*
 * Wraps Glide request chains for each way images are shown: plain, a sized local photo with a
 * smaller thumbnail first, chosen rounded corners, a circle, a circle with a drawn ring, and a
 * drawable handed to a listener. Each call starts its own request from Glide.with(context) and
 * ends with into. CircleBorder draws the ring, and its equals, hashCode and disk cache key let
 * Glide match results of identical transforms.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galrenex.leto.game.base.listener.IGlideLoadListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image loading over Glide.
 */
public class GlideUtil {

    public static void load(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
    }

    /**
     * Loads a local photo at the given size: the placeholder while it loads, a thumbnail at that
     * fraction of the size first, and the error image when the file can't be read.
     */
    public static void loadPhotoPicker(Context context, File file, ImageView imageView, int width, int height,
                                       int placeholderRes, int errorRes, float thumbnail) {
        // Built once and cloned for the thumbnail, so the size multiplier changes only the copy;
        // with 300 by 300 and a thumbnail of 0.1, the thumbnail loads at 30 by 30.
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .centerCrop()
                .placeholder(placeholderRes)
                .error(errorRes);
        // The same file is requested twice; the thumbnail request runs alongside and is shown
        // until the full-size one finishes.
        Glide.with(context)
                .load(file)
                .apply(options)
                .thumbnail(Glide.with(context).load(file).apply(options.clone().sizeMultiplier(thumbnail)))
                .into(imageView);
    }

    /**
     * Loads the image at that size, cropped to fill it, with only the chosen corners rounded by
     * radius dp.
     */
    public static void loadRoundedCorner(Context context, String url, ImageView imageView, int radius, int placeholderRes,
                                         int width, int height, boolean topLeft, boolean topRight,
                                         boolean bottomLeft, boolean bottomRight) {
        // The dp radius becomes pixels once; at density 2.0 a radius of 8 gives 8 * 2 + 0.5 =
        // 16.5, cast down to 16.
        float px = DensityUtil.dip2px(context, radius);
        // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, unlike this
        // method's parameter order, so each flag is passed by name; CenterCrop runs first so the
        // corners fall on the cropped image.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderRes)
                .override(width, height)
                .transform(new CenterCrop(), new GranularRoundedCorners(topLeft ? px : 0, topRight ? px : 0,
                        bottomRight ? px : 0, bottomLeft ? px : 0))
                .into(imageView);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * Loads the image cropped to a circle with a ring of borderWidth dp in borderColor around it.
     */
    public static void loadCircleWithBorder(Context context, String url, ImageView imageView, int borderWidth, int borderColor) {
        Glide.with(context)
                .load(url)
                .transform(new CircleBorder(DensityUtil.dip2px(context, borderWidth), borderColor))
                .into(imageView);
    }

    /**
     * Loads the image and hands it to the listener once it is ready.
     */
    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        // CustomTarget made with no size loads the image at its original size; the listener is
        // called only on success, as no failure callback is overridden.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                listener.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * A circle crop with a ring drawn over its edge.
     */
    static class CircleBorder extends BitmapTransformation {
        private final int width;
        private final int color;

        CircleBorder(int width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            // A stroke is centred on its path, so drawing at radius minus half the width keeps the
            // ring inside the bitmap: for 200 by 200 and width 10, radius 100 becomes 95 and the
            // ring covers 90 to 100.
            float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
            new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - width / 2f, paint);
            return circle;
        }

        @Override
        public boolean equals(Object o) {
            // Equal width and colour make two instances equal, which lets Glide's cache keys
            // match.
            return o instanceof CircleBorder && ((CircleBorder) o).width == width && ((CircleBorder) o).color == color;
        }

        @Override
        public int hashCode() {
            return 31 * width + color;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Writes the class name, width and colour, so width 4 and colour -1 give
            // CircleBorder4,-1 and a differently set ring gets a different disk cache key.
            messageDigest.update(("CircleBorder" + width + "," + color).getBytes(StandardCharsets.UTF_8));
        }
    }
}
