package com.galrenex.leto.game.base.utils;

import android.content.Context;

/**
 * Finds a resource of the host app by its name, so that code can use resources that are merged
 * into the app's own package.
 */
public class MResource {

    /**
     * @param name "R.&lt;type&gt;.&lt;name&gt;", e.g. "R.id.leto_label"
     * @return the resource's id in the app's package, or 0 when it has none
     */
    public static int getIdByName(Context context, String name) {
        // The split makes at most three parts: "R.id.leto_label" gives R, id and leto_label. A
        // name with fewer than two dots throws ArrayIndexOutOfBoundsException.
        String[] parts = name.split("\\.", 3);
        // getIdentifier returns 0 when the package has no such resource.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
