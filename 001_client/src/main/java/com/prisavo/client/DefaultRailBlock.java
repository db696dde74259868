/*
 * A connecting block that starts with all four side connections and waterlogging off, and reports
 * the dye color it was built with as its beacon beam tint.
 */
package com.prisavo.client;

public final class DefaultRailBlock extends ConnectingBlock2 implements BeaconBeamTintBlock {
    private final DyeColor dyeColor;

    public DefaultRailBlock(final DyeColor dye, final BehaviorBuilder properties) {
        super(properties);
        this.dyeColor = dye;
        this.setDefaultState(this.stateDefinition.any().withProperty(SOUTH, false).withProperty(WEST, false).withProperty(NORTH, false).withProperty(EAST, false).withProperty(WATERLOGGED, false));
    }

    @Override
    public DyeColor getBeaconColor() {
        return this.dyeColor;
    }
}
