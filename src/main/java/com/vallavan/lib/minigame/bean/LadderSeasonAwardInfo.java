package com.vallavan.lib.minigame.bean;

/**
 * The coins that a season's score wins, filled from the server's JSON.
 */
public class LadderSeasonAwardInfo {
    /**
     * score is kept as the JSON's string. coins is 0 when the JSON leaves it out.
     */
    private String score;
    private int coins;
    private String icon;

    public String getScore() {
        return score;
    }

    public int getCoins() {
        return coins;
    }

    public String getIcon() {
        return icon;
    }
}
