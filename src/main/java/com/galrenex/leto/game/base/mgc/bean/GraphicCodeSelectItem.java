package com.galrenex.leto.game.base.mgc.bean;

/**
 * One picture of a graphic captcha, filled from the server's JSON; the user marks the ones asked
 * for.
 */
public class GraphicCodeSelectItem {
    private String picUrl;
    /**
     * False unless the JSON sets it. A tap on the row flips it, as the holder test shows.
     */
    private boolean selected;

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
