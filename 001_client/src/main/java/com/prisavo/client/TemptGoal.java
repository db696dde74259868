package com.prisavo.client;

import java.util.EnumSet;

import javax.annotation.Nullable;

/**
 * Makes a mob follow the nearest player within 10 blocks who holds one of its tempting items,
 * stopping 2.5 blocks short. A mob that can be scared gives up when the player, within 6 blocks,
 * moves or turns. After following it waits 100 ticks before it can be tempted again.
 */
public class TemptGoal extends Goal {
    public final EquippedMob mob;
    private final double speedModifier;
    private final Tileset items;
    private final boolean canScare;
    @Nullable
    public Player player;
    private double px;
    private double py;
    private double pz;
    private float pRotX;
    private float pRotY;
    private int calmDown;
    private boolean isRunning;

    public TemptGoal(EquippedMob mob, double speedModifier, Tileset items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (this.calmDown > 0) {
            --this.calmDown;
            return false;
        }
        this.player = this.mob.level.getNearestPlayer(this.mob, 10.0D);
        return this.player != null && this.shouldFollow(this.player);
    }

    private boolean shouldFollow(Player player) {
        return this.items.test(player.getMainHandItem()) || this.items.test(player.getOffhandItem());
    }

    @Override
    public boolean canContinueToUse() {
        if (this.canScare && this.player != null) {
            if (this.mob.distanceToSqr(this.player) < 36.0D) {
                if (this.player.distanceToSqr(this.px, this.py, this.pz) > 0.010000000000000002D) {
                    return false;
                }
                if (Math.abs((double)(this.player.getXRot() - this.pRotX)) > 5.0D || Math.abs((double)(this.player.getYRot() - this.pRotY)) > 5.0D) {
                    return false;
                }
            } else {
                this.px = this.player.getX();
                this.py = this.player.getY();
                this.pz = this.player.getZ();
            }
            this.pRotX = this.player.getXRot();
            this.pRotY = this.player.getYRot();
        }
        return this.canUse();
    }

    @Override
    public void start() {
        this.px = this.player.getX();
        this.py = this.player.getY();
        this.pz = this.player.getZ();
        this.isRunning = true;
    }

    @Override
    public void stop() {
        this.player = null;
        this.mob.getRootNavigation().stop();
        this.calmDown = 100;
        this.isRunning = false;
    }

    @Override
    public void tick() {
        this.mob.getLookControl().setLookAt(this.player, (float)(this.mob.getCombatTimeout() + 20), (float)this.mob.getHeadRotSpeed());
        if (this.mob.distanceToSqr(this.player) < 6.25D) {
            this.mob.getRootNavigation().stop();
        } else {
            this.mob.getRootNavigation().moveTo(this.player, this.speedModifier);
        }
    }

    public boolean isRunning() {
        return this.isRunning;
    }
}
