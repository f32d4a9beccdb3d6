package com.galrenex.leto.game.base.mgc.bean;

/**
 * One amount that can be withdrawn, filled from the server's JSON.
 */
public class WithdrawItem {
    /**
     * Fields the JSON leaves out keep their defaults: false, null or 0.
     */
    private boolean selected;
    private String coin_name;
    private double price;
    /**
     * A row with 0 days shows no login line.
     */
    private int days;
    private int point_type;

    public boolean isSelected() {
        return selected;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public double getPrice() {
        return price;
    }

    public int getDays() {
        return days;
    }

    public int getPoint_type() {
        return point_type;
    }
}
