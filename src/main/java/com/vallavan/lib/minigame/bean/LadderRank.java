package com.vallavan.lib.minigame.bean;

/**
 * One player on a ladder's leaderboard, filled from the server's JSON.
 */
public class LadderRank {
    private String nickname;
    private String avatarUrl;
    /**
     * score is kept as the JSON's string; nothing here parses it.
     */
    private String score;

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getScore() {
        return score;
    }
}
