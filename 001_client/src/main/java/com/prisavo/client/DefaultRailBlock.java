package com.prisavo.client;

public final class DefaultRailBlock extends ConnectingBlock2 implements HolderInterface {
    private final DyeColor holder;

    public DefaultRailBlock(final DyeColor dye, final BlockBehaviour properties) {
        super(properties);
        this.holder = dye;
        // All four sides and powered start false.
        this.setDefaultState(this.stateDefinition.any().withProperty(south, false).withProperty(west, false).withProperty(north, false).withProperty(east, false).withProperty(powered, false));
    }

    @Override
    public DyeColor getBeaconColor() {
        return this.holder;
    }
}
