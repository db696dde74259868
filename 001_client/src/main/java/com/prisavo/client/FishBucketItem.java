package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A bucket that holds a fluid and a creature: emptying it places the fluid as a bucket does, lets
 * the creature out into it and plays the bucket's own emptying sound.
 */
public final class FishBucketItem extends PressurePlateBlock {
    private final EntityType type;
    private final ConfigHolder emptySound;

    public FishBucketItem(EntityType type, Feature fluid, ConfigHolder emptySound, ItemProperties properties) {
        super(fluid, properties);
        this.type = type;
        this.emptySound = emptySound;
    }

    /**
     * Lets the creature out at the centre of the block the fluid went into; only the server adds it.
     */
    @Override
    public void onUse(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {
        if (!level.isClientSide && level instanceof ServerLevel) {
            Entity entity = this.type.create(level);
            if (entity != null) {
                entity.moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
                ((ServerLevel) level).addFreshEntity(entity);
            }
        }
    }

    @Override
    public void playPressedFeedback(@Nullable Player player, WorldAccessor2 world, BlockPos pos) {
        world.playSoundAt(player, pos, this.emptySound, MobType.NEUTRAL, 1.0F, 1.0F);
    }
}
