/*
 * Holds two fixed flags, set in the constructor, that tell whether pushing items and pulling items
 * are allowed.
 */
package com.prisavo.client;

public final class TransferFlags {
    private final boolean canPush, canPull;
    public static final boolean ASSERTIONS_DISABLED = false;

    public static final TextureEffectParser EMPTY_STATE = new TextureEffectParser();

    public TransferFlags(boolean push, boolean pull) {
        this.canPush = push;
        this.canPull = pull;
    }

    public boolean canPullItems() {
        return this.canPull;
    }

    public boolean canPushItems() {
        return this.canPush;
    }
}
