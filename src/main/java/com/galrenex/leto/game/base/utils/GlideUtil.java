package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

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
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .centerCrop()
                .placeholder(placeholderRes)
                .error(errorRes);
        Glide.with(context)
                .load(file)
                .apply(options)
                .thumbnail(Glide.with(context).load(file).apply(options.clone().sizeMultiplier(thumbnail)))
                .into(imageView);
    }
}
