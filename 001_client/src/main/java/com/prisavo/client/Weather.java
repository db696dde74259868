/*
 * Picks weather from the level at the given phase: thunder above 0.5 outranks rain above 0.5;
 * otherwise clear.
 */
package com.prisavo.client;

public enum Weather { CLEAR, RAIN, THUNDER;

    public static Weather determine(Level level, float phase) {
        if (level.getThunderLevel(phase) > 0.5f) return THUNDER;

        if (level.getRainLevel(phase) > 0.5f) return RAIN;

        return CLEAR;
    }

}
