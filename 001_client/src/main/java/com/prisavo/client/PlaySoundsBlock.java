package com.prisavo.client;

/**
 * A block that rings when a projectile hits it: on the server, the hit sound and the chime play
 * at the block that was hit. The budding block and its buds (RandomStateTransform, WallBlock2)
 * build on it.
 */
public class PlaySoundsBlock extends CustomBlock {
    public PlaySoundsBlock(BlockBehaviour properties) {
        super(properties);
    }

    public PlaySoundsBlock(BehaviorBuilder properties) {
        super(properties);
    }

    /**
     * How a piston treats the block, under the name the budding block overrides
     * (getPistonPushReaction hands on to it).
     */
    public PushBehavior getPushReaction(BlockState state) {
        return super.getPistonPushReaction(state);
    }

    @Override
    public PushBehavior getPistonPushReaction(BlockState state) {
        return this.getPushReaction(state);
    }

    @Override
    public void spawnAfterBreak(Level level, BlockState state, BlockHitResult hit, AbstractProjectile projectile) {
        if (!level.isClientSide) {
            BlockPos pos = hit.getPos();
            // Plain values: full volume, pitch spread from 0.5 to 1.7.
            level.playSoundAt(null, pos, SoundEventKeys.BLOCK_AMETHYST_BLOCK_HIT, MobType.BLOCKS, 1.0F, 0.5F + level.random.nextFloat() * 1.2F);
            level.playSoundAt(null, pos, SoundEventKeys.BLOCK_AMETHYST_BLOCK_CHIME, MobType.BLOCKS, 1.0F, 0.5F + level.random.nextFloat() * 1.2F);
        }
    }
}
