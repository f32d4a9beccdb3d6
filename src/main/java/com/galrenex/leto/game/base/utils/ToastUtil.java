package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows a short toast of the string resource.
     */
    public static void s(Context context, int resId) {
        // A toast must be made on a thread with a Looper, usually the main one.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
