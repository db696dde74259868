package com.prisavo.client;

/**
 * Holds a color set once at construction; getBeaconColor always returns it.
 */
public final class ContainerHolder extends AbstractGlassBlock implements BeaconBeamTintBlock {
    private final DyeColor owner;

    public ContainerHolder(DyeColor color, BlockBehaviour properties) {
        super(properties);
        owner = color;
    }

    @Override
    public DyeColor getBeaconColor() {return owner;}
}
