package com.galrenex.leto.game.base.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * @return the dp value in pixels of this screen, rounded
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5 + 0.5, so
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
