package com.prisavo.client;

/**
 * The berries a vine block may carry: a state with BERRIES set has them, and harvesting drops
 * them, plays the pick sound and clears the flag.
 */
public final class BerryVines {
    public static final BooleanProperty BERRIES = BooleanProperty.create("berries");

    private BerryVines() {
    }

    public static boolean hasBerries(BlockState state) {
        return state.hasProperty(BERRIES) && state.getValue(BERRIES);
    }

    /**
     * Drops one glow berry at the position, plays the pick sound and sets the state back to bare.
     */
    public static void harvest(BlockState state, Level level, BlockPos pos) {
        CustomBlock.popResource(level, pos, new ItemStack(Items.GLOW_BERRIES, 1));
        level.playSoundAt(null, pos, SoundEventKeys.BLOCK_CAVE_VINES_PICK_BERRIES, MobType.BLOCKS, 1.0F, 1.0F);
        // Flag 2 sends the change to clients, as the berry bush harvest does.
        level.setBlock(pos, state.withProperty(BERRIES, false), 2);
    }
}
