package com.prisavo.client;

/**
 * The flight of the Slime while it is not swooping: it circles its anchor (position), flying from
 * one point of a circle around the anchor to the next (SmoothTurnGoal flies it to movementType).
 */
public final class SlimeRandomGoal extends PlayerApproachGoal {
    // Plain values, as the code gives none: a circle of 5 to 15 blocks at 0 to 10 blocks above the
    // anchor, gone round in 8 steps, one way or the other.
    private static final float MIN_RADIUS = 5.0F;
    private static final float RADIUS_SPREAD = 10.0F;
    private static final float HEIGHT_SPREAD = 10.0F;
    private static final float STEP = (float) (Math.PI * 2.0D / 8.0D);
    private float angle;
    private float radius;
    private float height;
    private float turn;

    public SlimeRandomGoal(Slime slime) {
        super(slime);
    }

    @Override
    public boolean canUse() {
        return this.mob.getTarget() == null || this.mob.shape == PatternType.CIRCLE;
    }

    @Override
    public void start() {
        this.radius = MIN_RADIUS + this.mob.getRandom().nextFloat() * RADIUS_SPREAD;
        this.height = this.mob.getRandom().nextFloat() * HEIGHT_SPREAD;
        this.turn = this.mob.getRandom().nextBoolean() ? 1.0F : -1.0F;
        this.angle = this.mob.getRandom().nextFloat() * (float) (Math.PI * 2.0D);
        this.selectNext();
    }

    @Override
    public void tick() {
        if (this.isNearTarget()) {
            this.selectNext();
        }
    }

    private void selectNext() {
        this.angle += this.turn * STEP;
        BlockPos anchor = this.mob.position;
        this.mob.movementType = new Vector3((double) anchor.getX() + 0.5D + (double) (this.radius * MathUtils.cos(this.angle)),
                (double) anchor.getY() + (double) this.height,
                (double) anchor.getZ() + 0.5D + (double) (this.radius * MathUtils.sin(this.angle)));
    }
}
