/*
 * Maps each Temperature ordinal to a case number: WARM 1, COLD 2, any other 0. A NoSuchFieldError
 * for a missing constant leaves that slot at 0.
 */
package com.prisavo.client;

public final class TemperatureSwitchMap {
    public static final int[] $SwitchMap$com$prisavo$client$Temperature = new int[Temperature.values().length];

    static {
        try {
            $SwitchMap$com$prisavo$client$Temperature[Temperature.WARM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$prisavo$client$Temperature[Temperature.COLD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
