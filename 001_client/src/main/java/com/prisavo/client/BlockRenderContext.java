/*
 * Bundles the inputs of a block use or placement: the level, an optional player, the hand, the
 * item stack and the hit result. Face, position, click location and the inside flag are read from
 * the hit result. Facing, crouching and yaw are read from the player, with fixed fallbacks when
 * there is no player.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class BlockRenderContext {
    @Nullable
    private final Player blockEntity;
    private final ItemStack stack;
    private final HandSlot hitResult;
    private final BlockHitResult placement;
    private final Level world;

    public BlockRenderContext(final Level level, @Nullable final Player player, final HandSlot hand, final ItemStack stack, final BlockHitResult hit) {
        this.blockEntity = player;
        this.hitResult = hand;
        this.placement = hit;
        this.stack = stack;
        this.world = level;
    }

    public Direction3 getSideFacing() {
        if (this.blockEntity == null) {
            // With no player, the facing falls back to NORTH.
            return Direction3.NORTH;
        }
        return this.blockEntity.getDirection();
    }

    public Direction3 getHorizontalDirection() {
        return this.getSideFacing();
    }

    public Direction3 getClickedFace() {
        return this.placement.getDirection();
    }

    public ItemStack getItemStack() {
        return this.stack;
    }

    public boolean isInside() {
        return this.placement.isInside();
    }

    public BlockPos getBlockPos() {
        return this.placement.getPos();
    }

    public final BlockHitResult getPlacement() {
        return this.placement;
    }

    public BlockRenderContext(final Player player, final HandSlot hand, final BlockHitResult hit) {
        // Takes the level and the held item from the player, so this constructor needs a non-null
        // player.
        this(player.level, player, hand, player.getItemInHand(hand), hit);
    }

    @Nullable
    public Player getBlockEntity() {
        return this.blockEntity;
    }

    public Level getLevel() {
        return this.world;
    }

    public Vector3 getClickLocation() {
        return this.placement.getPosition();
    }

    public HandSlot getHitResult() {
        // Returns the hand that was passed to the constructor.
        return this.hitResult;
    }

    public boolean isMaterialSolid() {
        // True only when a player exists and is crouching; false when there is no player.
        return this.blockEntity != null && this.blockEntity.isCrouching();
    }

    public float getLightEmission() {
        if (this.blockEntity == null) {
            // Returns the player's yaw, or 0 when there is no player.
            return 0.0f;
        }
        return this.blockEntity.getYRot();
    }
}
