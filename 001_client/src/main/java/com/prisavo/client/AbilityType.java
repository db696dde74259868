package com.prisavo.client;

/**
 * The dragon phases under the names the ability phases use for them.
 */
public final class AbilityType {
    /** The circling flight the dragon falls back to. */
    public static final DragonPhase HOLDING_PHASE = DragonPhase.HOLDING_PATTERN;
    /** The charge at a player. */
    public static final DragonPhase CHARGE_PHASE = DragonPhase.CHARGING_PLAYER;

    private AbilityType() {
    }
}
