package com.prisavo.client;

/**
 * The Slime's attack plan while it has a target: it circles above the target (SlimeRandomGoal
 * flies the circle round its anchor, position) and now and then turns to SWOOP (PhantomSwoopGoal
 * dives; a hit or a bump sets it back to CIRCLE). Claims no flag, so the two flight goals below
 * it still run.
 */
public final class CircleSwoopGoal extends Goal {
    // Plain values, as the code gives none: the first dive waits 10 ticks, later ones 160 to 239
    // ticks, and the circle's anchor sits 20 blocks above the target.
    private static final int FIRST_DELAY = 10;
    private static final int MIN_DELAY = 160;
    private static final int DELAY_SPREAD = 80;
    private static final int ANCHOR_HEIGHT = 20;
    private final Slime slime;
    private int nextSwoopTick;

    public CircleSwoopGoal(Slime slime) {
        this.slime = slime;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.slime.getTarget();
        return target != null && target.isAlive() && this.slime.canAttack(target);
    }

    @Override
    public void start() {
        this.nextSwoopTick = FIRST_DELAY;
        this.slime.shape = PatternType.CIRCLE;
        this.setAnchorAboveTarget();
    }

    @Override
    public void stop() {
        // Without a target the Slime goes back to circling round its last anchor.
        this.slime.shape = PatternType.CIRCLE;
    }

    @Override
    public void tick() {
        if (this.slime.shape == PatternType.CIRCLE) {
            --this.nextSwoopTick;
            if (this.nextSwoopTick <= 0) {
                this.slime.shape = PatternType.SWOOP;
                this.setAnchorAboveTarget();
                this.nextSwoopTick = MIN_DELAY + this.slime.getRandom().nextInt(DELAY_SPREAD);
            }
        }
    }

    private void setAnchorAboveTarget() {
        this.slime.position = this.slime.getTarget().blockPosition().above(ANCHOR_HEIGHT);
    }
}
