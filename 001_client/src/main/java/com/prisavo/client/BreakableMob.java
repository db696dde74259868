package com.prisavo.client;

/**
 * The navigation FireVariantMob makes for itself: the ground navigation of PathTileEntity, which
 * the mob then sets up to float and to keep its move control enabled.
 */
public final class BreakableMob extends PathTileEntity {

    public BreakableMob(EquippedMob mob, Level level) {
        super(mob, level);
    }
}
