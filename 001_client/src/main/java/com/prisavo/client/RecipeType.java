package com.prisavo.client;

/**
 * Recipe types beyond the furnace-like ones of FurnaceFlags, registered the same way.
 */
public interface RecipeType extends FurnaceFlags {
    /** The type of the cooker block's recipes (StandardEntityType). */
    FurnaceFlags COOKING = FurnaceFlags.register("cooking");
}
