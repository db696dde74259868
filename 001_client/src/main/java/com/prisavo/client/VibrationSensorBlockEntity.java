/*
 * A block entity that keeps the last vibration frequency and saves it under
 * "last_vibration_frequency". It also holds a listener that is built once from the block's power.
 * canPlace refuses placement aimed at its own position and needs the block to be inactive.
 * onPlaced records a frequency looked up by hand, then activates the block with a strength from
 * signalStrength.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class VibrationSensorBlockEntity extends BlockEntity implements ItemInteraction {

    private final SpreadState listener;
    private int lastFrequency;

    @Override
    public void loadAdditional(final CompoundTag compoundTag) {
        super.loadAdditional(compoundTag);
        this.lastFrequency = compoundTag.getInt("last_vibration_frequency");
    }

    public VibrationSensorBlockEntity(final BlockPos blockPos, final BlockState blockState) {
        super(BlockEntityType.SCULK_SENSOR, blockPos, blockState);
        // The block state's behaviour is cast to VibrationSensorBlock, so this entity must be
        // created for that block.
        this.listener = new SpreadState(
                new OptionalPosHolder(this.pos), ((VibrationSensorBlock) blockState.getBehaviour()).getPower(), this
        );
    }

    public static int signalStrength(final int n, final int n2) {
        // For n = 5 and n2 = 10, 7.5 floors to 7, giving 8. n = 0 gives 15. Any n of at least n2
        // would give 0 or less, so it is clamped to 1.
        return Math.max(1, 15 - MathUtils.floorToInt((double) n / (double) n2 * 15.0));
    }

    public SpreadState getListener() {
        return this.listener;
    }

    @Override
    public boolean canPlace(
            final Level level,
            final Placeable placeable,
            final BlockPos blockPos,
            final Hand hand,
            @Nullable final Entity worker) {
        final boolean b = hand == Hand.MAIN_HAND && blockPos.equals(this.getPos());
        final boolean b2 = hand == Hand.OFF_HAND && blockPos.equals(this.getPos());
        // Targeting this entity's own position with either hand blocks placement. Otherwise
        // placement is allowed only while the sensor is inactive.
        return !b && !b2 && VibrationSensorBlock.isInactive(this.getBlockState());
    }

    @Override
    public CompoundTag saveAdditional(final CompoundTag compoundTag) {
        super.saveAdditional(compoundTag);
        compoundTag.putInt("last_vibration_frequency", this.lastFrequency);
        return compoundTag;
    }

    public int getLastFrequency() {
        return this.lastFrequency;
    }

    @Override
    public void onPlaced(
            final Level level,
            final Placeable placeable,
            final Hand hand,
            final int n) {
        final BlockState blockState = this.getBlockState();
        // Only the server side records the frequency and activates the sensor, and only from the
        // inactive state.
        if (!level.isClientSide() && VibrationSensorBlock.isInactive(blockState)) {
            this.lastFrequency = VibrationSensorBlock.flammabilityMap.getInt(hand);
            VibrationSensorBlock.activate(level, this.pos, blockState, VibrationSensorBlockEntity.signalStrength(n, placeable.getPriority()));
        }
    }
}
