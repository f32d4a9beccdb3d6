package com.pelnefen.game.base.view.photopicker.entity;

import java.util.List;

/**
 * A folder of photos that the picker can show.
 */
public class PhotoDirectory {
    /**
     * The list handed in is kept as is, so later changes to it show here.
     */
    private List<Photo> photos;

    public PhotoDirectory(List<Photo> photos) {
        this.photos = photos;
    }

    public List<Photo> getPhotos() {
        return photos;
    }
}
