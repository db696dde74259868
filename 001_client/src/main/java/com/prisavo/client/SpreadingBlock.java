/*
 * Base for blocks whose SPREADING flag, bound to the lit property, switches effects on and off at
 * per-state offsets that subclasses supply. On the server, a burning projectile hitting an
 * inactive block turns the flag on. spawnDestroyParticles turns it off and adds smoke, a sound and
 * an event. While the flag is on, animateTick shows flames at each offset and sometimes smoke and
 * a sound.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public abstract class SpreadingBlock extends CustomBlock {
    public static final int MAX_STAGE = 3;
    public static final BooleanProperty SPREADING = BlockStateProperties.LIT;

    public boolean isInactive(final BlockState state) {
        return !state.getValue(SpreadingBlock.SPREADING);
    }

    public static boolean isGrowable(final BlockState state) {
        // The property check comes first, so getValue is only reached for states that have it. The
        // state must also carry the dirt or farmland tag.
        return state.hasProperty(SpreadingBlock.SPREADING) && (state.hasTag(BlockTagKeys.DIRT) || state.hasTag(BlockTagKeys.FARMLAND)) && state.getValue(SpreadingBlock.SPREADING);
    }

    private static void spawnParticles(final Level level, final Vector3 pos, final Random random) {
        float chance;
        // One random draw decides the extras: below 0.17 gives smoke and a sound, 0.17 to 0.3
        // gives smoke only, and higher gives neither. The flame is added in every case. The
        // sound's volume is 1 to 2 and its pitch 0.3 to 1.0.
        if ((chance = random.nextFloat()) < 0.3f) {
            level.addParticle(ParticleTypes.SMOKE, pos.x, pos.y, pos.z, 0.0, 0.0, 0.0);
            if (chance < 0.17f) {
                level.playLocalSound(pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, SoundEventKeys.BLOCK_CANDLE_AMBIENT, MobType.BLOCKS, 1.0f + random.nextFloat(), random.nextFloat() * 0.7f + 0.3f, false);
            }
        }
        level.addParticle(ParticleTypes.FLAME, pos.x, pos.y, pos.z, 0.0, 0.0, 0.0);
    }

    public SpreadingBlock(final BlockBehaviour properties) {
        super(properties);
    }

    /**
     * Made from builder settings, as CustomBlock can be (ToggleBlock2 passes its settings so).
     */
    public SpreadingBlock(final BehaviorBuilder properties) {
        super(properties);
    }

    private static void updateSpreading(final WorldAccessor2 level, final BlockState state, final BlockPos pos, final boolean spreading) {
        // Writes the new state with update flags 11.
        level.setBlock(pos, state.withProperty(SpreadingBlock.SPREADING, spreading), 11);
    }

    @Override
    public void spawnAfterBreak(final Level level, final BlockState state, final BlockHitResult hit, final AbstractProjectile projectile) {
        // Acts only on the server, only for a burning projectile and only when the block is
        // inactive.
        if (!level.isClientSide && projectile.isOnFire() && this.isInactive(state)) {
            updateSpreading(level, state, hit.getPos(), true);
        }
    }

    public abstract Iterable<Vector3> getSpreadPositions(final BlockState state);

    public static void spawnDestroyParticles(@Nullable final Player player, final BlockState state, final WorldAccessor2 level, final BlockPos pos) {
        // The flag is cleared before the type check. Smoke rises at 0.1 from each offset, added to
        // the block's corner coordinates, only when the block is a SpreadingBlock.
        updateSpreading(level, state, pos, false);
        if (state.getBlock() instanceof SpreadingBlock) {
            ((SpreadingBlock)state.getBlock()).getSpreadPositions(state).forEach(offset -> level.addParticle(ParticleTypes.SMOKE, pos.getX() + offset.x(), pos.getY() + offset.y(), pos.getZ() + offset.z(), 0.0, 0.10000000149011612, 0.0));
        }
        level.playSoundAt((Player) null, pos, SoundEventKeys.BLOCK_CANDLE_EXTINGUISH, MobType.BLOCKS, 1.0f, 1.0f);
        // The player may be null here.
        level.sendToPlayer(player, Hand.BREAK_EFFECT, pos);
    }

    @Override
    public void animateTick(final BlockState state, final Level level, final BlockPos pos, final Random random) {
        if (state.getValue(SpreadingBlock.SPREADING)) {
            // Offsets are relative to the block's corner, so an offset of (0.5, 0.5, 0.5) places
            // effects at the block centre.
            this.getSpreadPositions(state).forEach(offset -> spawnParticles(level, offset.add(pos.getX(), pos.getY(), pos.getZ()), random));
        }
    }
}
