package com.prisavo.client;

import java.util.Set;

/**
 * The recipe book of the furnace screen: while the fuel slot is empty, a recipe shown in the grid
 * cycles through the fuels the furnace burns there.
 */
public final class SmeltableRecipeToggle extends AbstractVariantTracker {
    @Override
    public Set<ResultSupplier> getVariants() {
        return (Set) AbstractFurnace.getFuelTimes().keySet();
    }
}
