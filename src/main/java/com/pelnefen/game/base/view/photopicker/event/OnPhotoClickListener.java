package com.pelnefen.game.base.view.photopicker.event;

import android.view.View;

/**
 * With the camera tile shown, the third photo is at position 3, and without it at 2.
 */
public interface OnPhotoClickListener {

    /**
     * @param position   the adapter position, which counts the camera tile when it is shown
     * @param showCamera whether the camera tile is shown
     */
    void onClick(View v, int position, boolean showCamera);
}
