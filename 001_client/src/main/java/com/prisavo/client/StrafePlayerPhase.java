package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The dragon makes a pass at one player: it flies at the point above the player that the phase is
 * given with setTarget, and once it has come within PASS_DISTANCE of it, or the player is gone, it
 * goes back to its holding pattern. Without a player it goes back at once.
 */
public final class StrafePlayerPhase extends AbstractEffect {
    /** How close the pass comes before it ends (a plain value). */
    private static final double PASS_DISTANCE = 16.0D;
    /** How far above the player the dragon aims (a plain value). */
    private static final double PASS_HEIGHT = 4.0D;
    @Nullable
    private Player target;
    @Nullable
    private Vector3 targetPos;

    public StrafePlayerPhase(EnderDragon dragon) {
        super(dragon);
    }

    /**
     * Forgets the player; setTarget must follow, as WanderGoal does right after setting the phase.
     */
    @Override
    public void reset() {
        this.target = null;
        this.targetPos = null;
    }

    public void setTarget(Player player) {
        this.target = player;
        this.targetPos = new Vector3(player.getX(), player.getY() + PASS_HEIGHT, player.getZ());
    }

    @Override
    public void tick() {
        if (this.target == null || !this.target.isAlive()) {
            this.dragon.getPhaseManager().setPhase(DragonPhase.HOLDING_PATTERN);
            return;
        }
        this.targetPos = new Vector3(this.target.getX(), this.target.getY() + PASS_HEIGHT, this.target.getZ());
        if (this.targetPos.distanceSquaredTo(this.dragon.getX(), this.dragon.getY(), this.dragon.getZ()) < PASS_DISTANCE * PASS_DISTANCE) {
            this.dragon.getPhaseManager().setPhase(DragonPhase.HOLDING_PATTERN);
        }
    }

    @Override
    @Nullable
    public Vector3 getTarget() {
        return this.targetPos;
    }

    @Override
    public void stop() {
        this.target = null;
        this.targetPos = null;
    }

    @Override
    public DragonPhase getPhase() {
        return DragonPhase.STRAFE_PLAYER;
    }
}
