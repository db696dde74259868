/*
 * Presents a block position as a ScreenHandlerSource: getContainerState returns the position and
 * getInventoryType returns its block-centre vector, which the constructor computes once.
 */
package com.prisavo.client;

public final class BlockPosTracker implements ScreenHandlerSource {
    private final Vector3 centerPosition;
    private final BlockPos blockPos;

    @Override
    public BlockPos getContainerState() {
        return blockPos;
    }

    @Override
    public boolean isUsableBy(LivingEntity livingEntity) {
        // Accepts every entity, with no distance or state check.
        return true;
    }

    @Override
    public Vector3 getInventoryType() {
        return centerPosition;
    }

    @Override
    public String toString() {
        return "BlockPosTracker{" +
                "blockPos=" + blockPos +
                ", centerPosition=" + centerPosition +
                '}';
    }

    public BlockPosTracker(BlockPos pos) {
        this.blockPos = pos;
        this.centerPosition = Vector3.ofBlockCenter(pos);
    }
}
