package com.galrenex.leto.game.base.bean;

/**
 * Where a game was opened from: the kind of list, its section (compact) and the game's 1-based
 * position in it.
 */
public class GameExtendInfo {
    private int listType;
    private int compact_id;
    private int position;
    private int compact;

    /**
     * Values are kept as given. Nothing checks that position is 1-based.
     */
    public GameExtendInfo(int listType, int compactId, int position, int compact) {
        this.listType = listType;
        this.compact_id = compactId;
        this.position = position;
        this.compact = compact;
    }

    public int getListType() {
        return listType;
    }

    public int getCompact_id() {
        return compact_id;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Position is the only field that can change after construction.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getCompact() {
        return compact;
    }
}
