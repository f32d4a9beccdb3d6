package com.vallavan.lib.minigame.bean;

/**
 * One game of the game center's lists, filled from the server's JSON.
 */
public class GameCenterData_Game {
    /**
     * Fields the JSON leaves out stay null or 0.
     */
    private String name;
    private String pic;
    /**
     * play_num is the count as sent; nothing here formats it.
     */
    private int play_num;
    private String marker;
    private String packageurl;
    /**
     * The colours are kept as the strings the JSON sends; nothing here parses them.
     */
    private String backgroundcolor;
    private String publicity;
    private String textcolor;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPlay_num() {
        return play_num;
    }

    public String getMarker() {
        return marker;
    }

    /**
     * @return where the game's package is served; empty while the game is not online
     */
    public String getPackageurl() {
        return packageurl;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getPublicity() {
        return publicity;
    }

    public String getTextcolor() {
        return textcolor;
    }
}
