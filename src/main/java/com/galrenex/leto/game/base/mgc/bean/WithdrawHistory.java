/*
 * Holds one withdrawal or exchange record as Gson fills it, field names matching the JSON keys;
 * keys the JSON leaves out keep Java's defaults, null or 0.
 */
package com.galrenex.leto.game.base.mgc.bean;

/**
 * One withdrawal or exchange record, filled from the server's JSON.
 */
public class WithdrawHistory {
    private String create_time;
    private int status;
    private String content;
    private String coin_name;
    private double amount;

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public double getAmount() {
        return amount;
    }
}
