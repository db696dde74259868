package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * A custom implementation of {@link BlockItem}
 * that acts more like a bucket, in that it places a block but returns an {@linkplain Items#DEFAULT_ITEM empty variant} instead
 * and supplies the sound for {@link #getPlaceSound(BlockState)}
 */
public final class BlockItemPlacer extends BlockItem implements UseCondition {

    /**
     * Holds the sound passed to the constructor, despite the name.
     */
    private final ConfigHolder block2;

    public BlockItemPlacer(CustomBlock block, ConfigHolder sound, ItemProperties properties) {
        super(block, properties);
        this.block2 = sound;
    }

    /**
     * Checks if the provided position is in bounds and free, and then places the default state of this item's block there
     * @param player the using player or null
     * @param level the level to use on
     * @param at the position to place at, if possible
     * @param context the context to use, or null
     * @return true if successful, false otherwise
     */
    @Override
    public boolean canUse(@Nullable Player player, Level level, BlockPos at, @Nullable BlockHitResult context) {
        // Out-of-bounds or occupied positions return false before any block or sound, so nothing
        // changes for the caller.
        if (!level.isPositionInBounds(at) || !level.isFreeAt(at)) return false;
        // Only the server sets the block, but the sound below plays on both sides.
        if (!level.isClientSide) level.setBlock(at, this.getBlock().defaultBlockState(), 3);
        level.playSoundAt(player, at, this.block2, MobType.BLOCKS, 1.0F, 1.0F);
        return true;
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        ActionResult result = super.useOnEntity(context);
        Player player = context.getBlockEntity();
        // Creative players and rejected uses get no empty variant back.
        if (result.isAccepted() && player != null && !player.isCreative())
            player.setItemInHand(context.getHitResult(), Items.DEFAULT_ITEM.createStack());
        return result;
    }

    /** Returns the description id */
    @Override
    public String getName() {
        return getDescriptionId();
    }

    /** Returns the sound given at construction */
    @Override
    public ConfigHolder getPlaceSound(BlockState state) {
        return this.block2;
    }
}
