/*
 * Immutable record of a block position, a rotation and an entity id. It round-trips through an NBT
 * compound under the keys Pos, Rotation and EntityId, and gives a text label for its position.
 */
package com.prisavo.client;

public final class FrameState {
    private final BlockPos pos;
    private final int rotation;
    private final int entityId;
    
    public FrameState(BlockPos pos, int rotation, int entityId) {
        this.pos = pos;
        this.rotation = rotation;
        this.entityId = entityId;
    }

    public String describe() {
        return describePos(this.pos);
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public CompoundTag toNbt() {
        final CompoundTag compoundTag = new CompoundTag();
        compoundTag.put("Pos", NbtUtils.writeBlockPos(this.pos));
        compoundTag.putInt("Rotation", this.rotation);
        compoundTag.putInt("EntityId", this.entityId);
        return compoundTag;
    }

    /**
     * Reads the same keys that toNbt writes; how absent keys are treated depends on CompoundTag's
     * getters.
     */
    public static FrameState fromNbt(final CompoundTag compoundTag) {
        final BlockPos blockPos = NbtUtils.readBlockPos(compoundTag.getCompound("Pos"));
        final int rotation = compoundTag.getInt("Rotation");
        final int entityId = compoundTag.getInt("EntityId");

        return new FrameState(blockPos, rotation, entityId);
    }

    public static String describePos(final BlockPos blockPos) {
        // A position at 1, 64, -3 gives frame-1,64,-3, with commas as the only separators.
        return "frame-" + blockPos.getX() + "," + blockPos.getY() + "," + blockPos.getZ();
    }
}
