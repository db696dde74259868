/*
 * Gives one fixed int as the map colour for every state and position. The behaviour goes to the
 * superclass.
 */
package com.prisavo.client;

public final class ConstantIntSampler extends BlockIntProvider {

    private final int constantValue;

    @Override
    public int getMapColor(final BlockState state, final BestPathSearch getter, final BlockPos pos) {
        return constantValue;
    }

    public ConstantIntSampler(final int value, final BlockBehaviour behaviour) {
        super(behaviour);
        constantValue = value;
    }
}
