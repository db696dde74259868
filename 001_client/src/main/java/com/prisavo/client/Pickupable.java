package com.prisavo.client;

import java.util.Optional;

/**
 * A bucket pickup (BucketPickup) written under other names: placeFire is what taking from the
 * block does (use), getOptionalItem the sound it plays (getOptionalPlaceholder).
 */
public interface Pickupable extends BucketPickup {
    ItemStack placeFire(WorldAccessor2 level, BlockPos pos, BlockState state);

    Optional getOptionalItem();

    @Override
    default ItemStack use(WorldAccessor2 level, BlockPos pos, BlockState state) {
        return this.placeFire(level, pos, state);
    }

    @Override
    default Optional getOptionalPlaceholder() {
        return this.getOptionalItem();
    }
}
