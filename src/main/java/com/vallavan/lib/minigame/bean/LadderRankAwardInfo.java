package com.vallavan.lib.minigame.bean;

/**
 * The coins that a range of ranks wins, filled from the server's JSON.
 */
public class LadderRankAwardInfo {
    /**
     * rank is a string, so it can hold a range as the JSON sends it.
     */
    private String rank;
    private int coins;
    private String icon;

    public String getRank() {
        return rank;
    }

    public int getCoins() {
        return coins;
    }

    public String getIcon() {
        return icon;
    }
}
