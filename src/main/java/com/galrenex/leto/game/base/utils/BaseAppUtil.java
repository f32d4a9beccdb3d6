package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class BaseAppUtil {

    /**
     * Name of the meta-data entry in the host app's manifest that gives its channel id.
     */
    public static final String CHANNEL_META_DATA = "LETO_CHANNEL_ID";

    /**
     * @return the host app's channel id, or "" when its manifest names none
     */
    public static String getChannelID(Context context) {
        // The meta-data is read on each call and nothing is cached, so the next call sees a
        // change.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest gives no meta-data at all.
            Bundle metaData = info.metaData;
            // A numeric android:value comes back as a number, so it is read as any object.
            Object channel = metaData == null ? null : metaData.get(CHANNEL_META_DATA);
            // An integer value such as 123 comes back as "123".
            return channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            // This gives the same "" as a missing entry, so callers can't tell the two apart.
            return "";
        }
    }

    public static int getDeviceWidth(Context context) {
        // In pixels, for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
