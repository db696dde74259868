/*
 * A dragon phase that flies from node to node along paths, aiming at a random height above each
 * node. serverTick updates movement when there is no target, when the target is under 10 blocks or
 * over 150 blocks away (squared 100 and 22500), or when the mob is dead or has hit something
 * vertically. When a path ends, the phase may switch to holding pattern or player strafing;
 * otherwise it turns to a neighbouring node index and finds a new path. A crystal destroyed by an
 * attackable player starts strafing at once.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class WanderGoal extends WanderPhaseBase {
    private static final TargetPredicate targetPredicate;
    private Path3 currentPath;
    private Vector3 wanderTarget;
    private boolean turningRight;

    @Override
    public void serverTick() {

        // A null target counts as distance 0, which is below 100 and forces an update.
        double distance = wanderTarget == null ? 0 : wanderTarget.distanceSquaredTo(mob.getX(), mob.getY(), mob.getZ());

        if (distance < 100 || distance > 22500 || mob.dead || mob.verticalCollision) {
            updateMovement();
        }
    }

    @Override
    public void reset() {
        currentPath = null;
        wanderTarget = null;
    }

    @Nullable
    @Override
    public Vector3 getTargetVec() {
        return wanderTarget;
    }

    @Override
    public DragonPhase getPushReaction() {
        return DragonPhase.WANDER;
    }

    public WanderGoal(EnderDragon mob) {
        super(mob);
    }

    private void computeWanderTarget() {
        if (currentPath != null && !currentPath.isDone()) {
            BlockPos blockPos = currentPath.getCurrentNodePosition();
            currentPath.advance();
            double x = blockPos.getX();
            double z = blockPos.getZ();
            double y;

            // nextFloat is in [0, 1), so y is the node height plus 0 to 20.
            do {
                y = blockPos.getY() + mob.getRandom().nextFloat() * 20f;
            } while (y < blockPos.getY());

            wanderTarget = new Vector3(x, y, z);
        }
    }

    @Override
    public void onCrystalDestroyed(BeamTowerEntity pCrystal, BlockPos pPos, DamageSource pDmgSrc, @Nullable Player player) {
        if (player != null && mob.canAttack(player)) {
            startAttack(player);
        }
    }

    private void startAttack(Player player) {
        // The phase is set first so that getPhase returns the strafe instance that receives the
        // target.
        mob.getPhaseManager().setPhase(DragonPhase.STRAFE_PLAYER);
        ((StrafePlayerPhase) mob.getPhaseManager().getPhase(DragonPhase.STRAFE_PLAYER)).setTarget(player);
    }

    private void updateMovement() {
        if (currentPath != null && currentPath.isDone()) {
            BlockPos blockpos = mob.level.findNearestPoi(Heightmap.MOTION_BLOCKING, new BlockPos(VineSpreader.ORIGIN));
            int i = mob.getFightData() == null ? 0 : mob.getFightData().getAliveCrystals();
            // The chance of holding grows as crystals fall: 1/3 with none alive, 1/13 with ten.
            if (mob.getRandom().nextInt(i + 3) == 0) {
                mob.getPhaseManager().setPhase(DragonPhase.HOLDING_PATTERN);
                return;
            }

            double d0 = 64d;
            Player cPlayer = mob.level.findNearestPlayer(targetPredicate, mob, blockpos.getX(), blockpos.getY(), blockpos.getZ());
            if (cPlayer != null) {
                // With no player d0 stays 64; a player 32 blocks away gives 1024/512 = 2, a 1-in-4
                // roll below.
                d0 = blockpos.distSqrTo(cPlayer.blockPosition(), true) / 512d;
            }

            // A second 1/(crystals+2) roll can also start the attack.
            if (cPlayer != null && (mob.getRandom().nextInt(MathUtils.absInt((int) d0) + 2) == 0 || mob.getRandom().nextInt(i + 2) == 0)) {
                startAttack(cPlayer);
                return;
            }
        }

        if (currentPath == null || currentPath.isDone()) {
            int oldIndex = mob.getYawIndex();
            int currentIndex = oldIndex;

            // One time in eight the turn direction flips and the index jumps 6.
            if (mob.getRandom().nextInt(8) == 0) {
                turningRight = !turningRight;
                currentIndex += 6;
            }

            if (turningRight) {
                ++currentIndex;
            } else {
                --currentIndex;
            }

            // Without fight data the index is kept in 12..19: 21 becomes 9, then 1, then 13.
            // Otherwise it wraps into 0..11, with 12 added back because Java's % keeps the sign,
            // so -1 becomes 11.
            if (mob.getFightData() == null || mob.getFightData().getAliveCrystals() < 0) {
                currentIndex -= 12;
                currentIndex &= 7;
                currentIndex += 12;
            } else {
                currentIndex %= 12;
                if (currentIndex < 0) {
                    currentIndex += 12;
                }
            }

            currentPath = mob.findPath(oldIndex, currentIndex, null);
            if (currentPath != null) {
                currentPath.advance();
            }
        }

        // Runs on every update, so the target moves on to the next node even when the path is not
        // replaced.
        computeWanderTarget();
    }

    static {
        // Players are found for the attack choice without needing line of sight.
        targetPredicate = TargetPredicate.createHostile().withoutLineOfSight();
    }
}
