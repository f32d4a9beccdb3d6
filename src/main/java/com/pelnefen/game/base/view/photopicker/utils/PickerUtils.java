package com.pelnefen.game.base.view.photopicker.utils;

import android.app.Activity;
import android.content.Context;

public class PickerUtils {

    /**
     * @return false when the context is an Activity that is finishing or destroyed, where an image
     * load must not start
     */
    public static boolean canLoadImage(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide refuses to start a load for a destroyed Activity, so both checks come before
            // any load.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Other contexts, such as the application, are always allowed.
        return true;
    }
}
