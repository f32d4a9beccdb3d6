package com.galrenex.leto.game.base.mgc.model;

/**
 * Settings shared by the coin screens.
 */
public class MGCSharedModel {

    /**
     * How coins are paid out: 2 is an exchange, anything else a withdrawal.
     */
    public static int coinExchageType;
}
