/*
 * Names ten world generation stages as constants whose ordinal() values follow the declared order.
 */
package com.prisavo.client;

public enum GenerationStep {
    RAW_GENERATION,
    LAKES,
    LOCAL_MODIFICATIONS,
    UNDERGROUND_STRUCTURES,
    SURFACE_STRUCTURES,
    STRONGHOLDS,
    UNDERGROUND_ORES,
    UNDERGROUND_DECORATION,
    VEGETAL_DECORATION,
    TOP_LAYER_MODIFICATION
}
