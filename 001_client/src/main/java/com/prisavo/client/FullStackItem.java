/*
 * A WaterFluid whose count is always 8 and which treats every state as valid.
 */
package com.prisavo.client;

public final class FullStackItem extends WaterFluid {

    @Override
    public int getCount(FluidState state) {
        return 8;
    }

    @Override
    public boolean isValid(FluidState blockState) {
        return true;
    }
}
