package com.pelnefen.game.base.view.photopicker.entity;

/**
 * A photo on the device, by its file path.
 */
public class Photo {
    /**
     * Only a path. Nothing checks that the file exists.
     */
    private String path;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
