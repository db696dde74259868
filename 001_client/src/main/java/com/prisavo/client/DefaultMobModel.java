package com.prisavo.client;

public final class DefaultMobModel
extends ItemFrame {
    public DefaultMobModel(EntityType<? extends DefaultMobModel> entityType, Level level) {
        super((EntityType<? extends ItemFrame>)entityType, level);
    }

    /**
     * The one ItemFrame sound hook this frame had no override for (played when a click turns the
     * item); the frame is no living mob, so it has no ambient sound of its own.
     */
    @Override
    public ConfigHolder getRotateItemSound() {
        return SoundEventKeys.GLOW_ITEM_FRAME_AMBIENT;
    }

    public DefaultMobModel(Level level, BlockPos blockPos, Direction3 direction) {
        super(EntityType.GLOW_ITEM_FRAME, level, blockPos, direction);
    }

    @Override
    public ConfigHolder getPlaceSound() {
        return SoundEventKeys.ENTITY_GLOW_ITEM_FRAME_PLACE;
    }

    @Override
    public ConfigHolder getFrameSound() {
        return SoundEventKeys.GLOW_ITEM_FRAME_FRAME;
    }

    @Override
    public ConfigHolder getRotateSound() {
        return SoundEventKeys.ENTITY_GLOW_ITEM_FRAME_ROTATE_ITEM;
    }

    @Override
    public ItemStack createItemStack() {
        return new ItemStack(ItemRegistry.GLOW_ITEM_FRAME);
    }

    @Override
    public ConfigHolder getRemoveItemSound() {
        return SoundEventKeys.ENTITY_GLOW_ITEM_FRAME_REMOVE_ITEM;
    }
}
