package com.galrenex.leto.game.base.mgc.bean;

/**
 * One payout method, filled from the server's JSON: type 0 is WeChat, 1 a bank card.
 */
public class WithdrawTypeItem {
    public boolean selected;
    /**
     * Only types 0 and 1 have an icon. Any other type keeps the icon shown before.
     */
    public int type;
    private String name;

    public String getName() {
        return name;
    }
}
