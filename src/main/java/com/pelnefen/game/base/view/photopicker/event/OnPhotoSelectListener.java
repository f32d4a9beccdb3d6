package com.pelnefen.game.base.view.photopicker.event;

import com.pelnefen.game.base.view.photopicker.entity.Photo;

/**
 * A caller can cap the selection by returning false once the count would pass its maximum.
 */
public interface OnPhotoSelectListener {

    /**
     * @param selectedItemCount the number of selected photos if the toggle goes ahead
     * @return false to refuse the toggle
     */
    boolean onSelect(int position, Photo photo, int selectedItemCount);
}
