package com.galrenex.leto.game.base.mgc;

/**
 * Host apps that need their own wording, by the channel id that their manifest gives.
 */
public enum AppChannel {
    /**
     * The value must equal the manifest's channel id exactly as BaseAppUtil.getChannelID returns
     * it.
     */
    BUSHUBAO("bushubao");

    private final String value;

    AppChannel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
