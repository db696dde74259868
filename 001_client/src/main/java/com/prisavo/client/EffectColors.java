package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom potion colours, which read colour overrides
 * from resource packs (as CustomColors does for its colours). The engine is not attached and no
 * pack's overrides are read here, so each colour is handed back as the game gives it.
 */
public final class EffectColors {
    private EffectColors() {
    }

    /** The colour of the effect (null: no effect), or the given one where no pack overrides it. */
    public static int getColor(MobEffect effect, int defaultColor) {
        return defaultColor;
    }
}
