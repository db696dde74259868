/*
 * Immutable result of a ray hit against a block, holding the hit position (kept by
 * PositionHolder), the face direction, the block position and whether the ray began inside the
 * block. The public constructor always builds a hit, miss builds a missed result, and the
 * with-methods return copies that keep the missed flag; createBehavior turns that flag into MISS
 * or BLOCK.
 */
package com.prisavo.client;

public final class BlockHitResult extends PositionHolder {
    private final boolean missed;
    private final BlockPos pos;
    private final Direction3 direction;
    private final boolean inside;

    public BlockHitResult(final Vector3 position, final Direction3 direction, final BlockPos pos, final boolean inside) {
        this(false, position, direction, pos, inside);
    }

    public BlockHitResult withDirection(final Direction3 direction) {
        return new BlockHitResult(this.missed, this.position, direction, this.pos, this.inside);
    }

    /**
     * A miss still carries a position, direction and block position, but inside is forced to
     * false.
     */
    public static BlockHitResult miss(final Vector3 position, final Direction3 direction, final BlockPos pos) {
        return new BlockHitResult(true, position, direction, pos, false);
    }

    public BlockPos getPos() {
        return this.pos;
    }

    /**
     * Another name for getPos, as the goals call it.
     */
    public BlockPos getBlockPos() {
        return this.getPos();
    }

    public boolean isInside() {
        return this.inside;
    }

    public Direction3 getDirection() {
        return this.direction;
    }

    public BlockHitResult withPos(final BlockPos pos) {
        return new BlockHitResult(this.missed, this.position, this.direction, pos, this.inside);
    }

    private BlockHitResult(final boolean missed, final Vector3 position, final Direction3 direction, final BlockPos pos, final boolean inside) {
        super(position);
        this.missed = missed;
        this.direction = direction;
        this.pos = pos;
        this.inside = inside;
    }

    @Override
    public HitResultType createBehavior() {
        // Only the missed flag decides the type; the block position and direction play no part.
        if (this.missed) {
            return HitResultType.MISS;
        }
        return HitResultType.BLOCK;
    }
}
