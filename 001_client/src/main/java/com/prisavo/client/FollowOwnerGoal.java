/*
 * Goal that keeps a tamed mob near its owner. canUse captures the owner once it is at least
 * startDistance away, and start zeroes the water pathing penalty. tick walks toward the owner
 * every 10 ticks, or teleports once the mob is 12 or more blocks away, and stop restores the saved
 * penalty. owner, oldWaterCost and timeToRecalcPath carry state across these calls, so stop has to
 * follow start.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class FollowOwnerGoal extends Goal {
    public static final int SEARCH_RANGE = 12;
    private final PathNavigator navigation;
    private final TamableAnimal mob;
    private static final int TELEPORT_RANGE_XZ = 3;
    private final float startDistance;
    private static final int TELEPORT_RANGE_Y = 1;
    private final float stopDistance;
    private LivingEntity owner;
    private final double speed;
    private static final int TELEPORT_STEP = 2;
    private final BlockAccess level;
    private int timeToRecalcPath;
    private float oldWaterCost;
    private final boolean canPassDoors;

    /**
     * Makes up to 10 random tries around the owner's block and stops at the first that succeeds;
     * if all fail, the mob stays where it is.
     */
    private void tryTeleportToOwner() {
        BlockPos pos = owner.getBlockPos();
        int i = 0;

        while (i < 10) {
            int x = randomOffset(-3, 3);
            int y = randomOffset(-1, 1);
            int z = randomOffset(-3, 3);

            if (attemptTeleport(pos.getX() + x, pos.getY() + y, pos.getZ() + z)) {
                return;
            }

            i++;
        }
    }

    /**
     * The range is inclusive: randomOffset(-3, 3) is nextInt(7) - 3, giving -3 to 3.
     */
    private int randomOffset(int min, int max) {
        return mob.getRandom().nextInt(max - min + 1) + min;
    }

    /**
     * Rejects mobs whose navigation is neither GroundPathNavigator nor PathTileEntity; the check
     * runs after the fields are already set.
     */
    public FollowOwnerGoal(TamableAnimal mob, double speed, float startDistance, float stopDistance, boolean canPassDoors) {
        this.mob = mob;
        level = mob.level;
        this.speed = speed;
        navigation = mob.getRootNavigation();

        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.canPassDoors = canPassDoors;
        setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));

        if (!(mob.getRootNavigation() instanceof GroundPathNavigator) && !(mob.getRootNavigation() instanceof PathTileEntity)) {
            throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
        }
    }

    @Override
    public void start() {
        timeToRecalcPath = 0;
        oldWaterCost = mob.getPathfindingMalus(PathType.WATER);
        mob.setPathfindingMalus(PathType.WATER, 0f);
    }

    /**
     * Stops when the path is done, when the mob sits, or when it is within stopDistance; comparing
     * squared distances avoids a square root.
     */
    @Override
    public boolean canContinueToUse() {
        if (navigation.isDone()) {
            return false;
        }
        if (mob.isSitting3()) {
            return false;
        }

        return !(mob.distanceToSqr(owner) <= (stopDistance * stopDistance));
    }

    /**
     * The counter is 0 after start, so the first tick recalculates at once and then every 10
     * ticks. 144 is 12 squared, matching SEARCH_RANGE; a leashed or riding mob neither paths nor
     * teleports.
     */
    @Override
    public void tick() {
        mob.getLookControl().setLookAt(owner, 10f, mob.getDefaultXpValue());
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = 10;
            if (mob.hasLeashHolder() || mob.isPassenger()) {
                return;
            }
            if (mob.distanceToSqr(owner) >= 144.0d) {
                tryTeleportToOwner();
            } else {
                navigation.moveTo(owner, speed);
            }
        }
    }

    /**
     * A spot needs a WALKABLE node type and no SproutBlock below unless canPassDoors. It also
     * needs no collision once the mob's box from getLevelData is shifted by the offset from the
     * mob's current block.
     */
    private boolean isTeleportSafe(BlockPos pos) {
        if (WalkNodeEvaluator.getNodePathType(level, pos.mutable()) != PathType.WALKABLE) {
            return false;
        }

        BlockState state = level.getState(pos.down());

        if (!canPassDoors && state.getBehaviour() instanceof SproutBlock) {
            return false;
        }
        
        pos = pos.subtract(mob.getBlockPos());
        return level.noCollisionExcluding(mob, mob.getLevelData().move(pos));
    }

    @Override
    public boolean canUse() {
        LivingEntity candidate = mob.getOwner();
        if (candidate == null) {
            return false;
        }
        if (candidate.isSpectator()) {
            return false;
        }

        if (mob.isSitting3()) {
            return false;
        }

        if (mob.distanceToSqr(candidate) < startDistance * startDistance) {
            return false;
        }

        owner = candidate;
        return true;
    }

    @Override
    public void stop() {
        owner = null;
        navigation.stop();
        mob.setPathfindingMalus(PathType.WATER, oldWaterCost);
    }

    /**
     * A spot within 2 blocks of the owner on both x and z is refused. On success the mob is
     * centered in the block, keeps its rotation and has its path cleared.
     */
    private boolean attemptTeleport(int x, int y, int z) {
        if (Math.abs(x - owner.getX()) < 2.0d && Math.abs(z - owner.getZ()) < 2.0d) {
            return false;
        }
        BlockPos pos = new BlockPos(x, y, z);

        if (!isTeleportSafe(pos)) {
            return false;
        }

        mob.moveTo(x + 0.5d, y, z + 0.5d, mob.getYRot(), mob.getXRot());
        navigation.stop();
        return true;
    }
}
