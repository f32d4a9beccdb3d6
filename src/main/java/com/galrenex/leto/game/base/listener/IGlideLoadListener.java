package com.galrenex.leto.game.base.listener;

import android.graphics.drawable.Drawable;

/**
 * Gets an image that Glide loaded, for code that shows it other than in an ImageView.
 */
public interface IGlideLoadListener {

    /**
     * Called once the image is ready, on the main thread. A failed load never calls it.
     */
    void onResourceReady(Drawable resource);
}
