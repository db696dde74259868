package com.prisavo.client;

/**
 * Another name the loot tables use for the loot context's entity targets (BossBarStyle).
 */
public final class Data {
    /** The entity the loot is rolled for. */
    public static final BossBarStyle THIS = BossBarStyle.THIS;

    private Data() {
    }
}
