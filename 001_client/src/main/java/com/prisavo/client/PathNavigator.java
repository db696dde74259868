package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Moves a mob along a path. It asks its path finder for a path to a target, then each tick passes
 * the mob the nodes it reached and sends the mob's move control toward the next one. A mob that
 * hardly moves for 100 ticks counts as stuck and its path is dropped.
 */
public abstract class PathNavigator {
    public final EquippedMob mob;
    public final Level level;
    @Nullable
    public Path3 path;
    public double speedModifier;
    public int tickCount;
    public int lastStuckCheck;
    public Vector3 lastStuckCheckPos = Vector3.ZERO;
    public float arrivalDistance = 0.5F;
    public float pathSizeFactor = 1.0F;
    // How many times deeper than usual the path search may go; set by setSpeed, reset by resetTask.
    private float searchDepthMultiplier = 1.0F;
    public boolean shouldRecalc;
    public boolean stuck;
    @Nullable
    public BlockPos targetPos;
    public int reachRange;
    public AbstractChunkView moveControl;
    private final AStarPathFinder pathFinder;

    public PathNavigator(EquippedMob mob, Level level) {
        this.mob = mob;
        this.level = level;
        // The search may visit 16 nodes for each block of follow range.
        this.pathFinder = this.createNodeEvaluator(MathUtils.floorToInt(mob.getAttributeValue(Mobs.FOLLOW_RANGE) * 16.0D));
    }

    public abstract AStarPathFinder createNodeEvaluator(int maxVisitedNodes);

    public abstract Vector3 getEntityPos();

    public abstract boolean canNavigate();

    public abstract boolean canMoveDirectly(Vector3 from, Vector3 to, int xSize, int ySize, int zSize);

    /**
     * A mob in water or lava can pick a new path even when it stands on nothing.
     */
    public boolean canUpdatePath() {
        return this.mob.isInWater() || this.mob.isInLava();
    }

    public AbstractChunkView getMoveControl() {
        return this.moveControl;
    }

    public void setCanFloat(boolean canFloat) {
        this.moveControl.setEnabled(canFloat);
    }

    public boolean canFloat() {
        return this.moveControl.isEnabled();
    }

    public void setSpeedModifier(double speed) {
        this.speedModifier = speed;
    }

    public void setPathSizeFactor(float factor) {
        this.pathSizeFactor = factor;
    }

    /**
     * Sets how many times deeper than usual the path search may go.
     */
    public void setSpeed(float multiplier) {
        this.searchDepthMultiplier = multiplier;
    }

    /**
     * Puts the search depth multiplier back to its starting value, 1.
     */
    public void resetTask() {
        this.searchDepthMultiplier = 1.0F;
    }

    /**
     * A fresh trip starts from the starting search depth.
     */
    public void start() {
        this.resetTask();
    }

    public boolean isStuck() {
        return this.stuck;
    }

    @Nullable
    public BlockPos getTargetPos() {
        return this.targetPos;
    }

    @Nullable
    public Path3 getPath() {
        return this.path;
    }

    public boolean isDone() {
        return this.path == null || this.path.isDone();
    }

    public void stop() {
        this.path = null;
    }

    /**
     * A position the mob can stand at has a solid block below it.
     */
    public boolean canStandAt(BlockPos pos) {
        return this.level.getState(pos.down()).getMaterial().isSolid();
    }

    @Nullable
    public Path3 createPath(double x, double y, double z, int accuracy) {
        return this.createPathTo(new BlockPos(x, y, z), accuracy);
    }

    @Nullable
    public Path3 createPathTo(BlockPos pos, int accuracy) {
        return this.findPath(ImmutableSet.of(pos), accuracy);
    }

    @Nullable
    public Path3 findPathTo(BlockPos pos, int accuracy, int regionOffset) {
        return this.findPath(ImmutableSet.of(pos), accuracy, regionOffset);
    }

    @Nullable
    public Path3 findPathToEntity(Entity entity, int accuracy) {
        return this.findPath(ImmutableSet.of(entity.getBlockPos()), accuracy);
    }

    /**
     * A path to the nearest of the targets, searched within the mob's follow range. A current path
     * that still leads to one of the targets is kept.
     */
    @Nullable
    public Path3 findPath(Set targets, int accuracy) {
        return this.findPath(targets, accuracy, 8);
    }

    /**
     * As findPath, with the search area reaching regionOffset blocks past the follow range.
     */
    @Nullable
    public Path3 findPath(Set targets, int accuracy, int regionOffset) {
        if (targets.isEmpty() || this.mob.getY() < (double)this.level.getMinBuildHeight() || !this.canNavigate()) {
            return null;
        }
        if (this.path != null && !this.path.isDone() && targets.contains(this.targetPos)) {
            return this.path;
        }
        float range = (float)this.mob.getAttributeValue(Mobs.FOLLOW_RANGE);
        int reach = (int)(range + regionOffset);
        BlockPos from = this.mob.getBlockPos();
        RegionBlockView region = new RegionBlockView(this.level, from.offsetBy(-reach, -reach, -reach), from.offsetBy(reach, reach, reach));
        Path3 found = this.pathFinder.findPath(region, this.mob, targets, range, accuracy, this.searchDepthMultiplier);
        if (found != null && found.getTarget() != null) {
            this.targetPos = found.getTarget();
            this.reachRange = accuracy;
        }
        return found;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return this.moveTo(this.createPath(x, y, z, 1), speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        Path3 found = this.findPathToEntity(entity, 1);
        return found != null && this.moveTo(found, speed);
    }

    /**
     * As moveTo(entity, speed), with the path ending once within accuracy blocks of the entity (a
     * caster keeps its stop distance, FishingHookGoal).
     */
    public boolean moveTo(Entity entity, double speed, int accuracy) {
        Path3 found = this.findPathToEntity(entity, accuracy);
        return found != null && this.moveTo(found, speed);
    }

    /**
     * Follows the given path at the given speed; a null or empty path stops the mob.
     */
    public boolean moveTo(@Nullable Path3 newPath, double speed) {
        if (newPath == null) {
            this.path = null;
            return false;
        }
        if (!newPath.sameAs(this.path)) {
            this.path = newPath;
        }
        if (this.isDone()) {
            return false;
        }
        this.trimPathNodes();
        if (this.path.size() <= 0) {
            return false;
        }
        this.speedModifier = speed;
        this.stuck = false;
        this.lastStuckCheck = this.tickCount;
        this.lastStuckCheckPos = this.getEntityPos();
        return true;
    }

    /**
     * Nodes the mob already stands in are passed, so it does not step back to its own block.
     */
    public void trimPathNodes() {
        BlockPos here = this.mob.getBlockPos();
        while (this.path != null && !this.path.isDone() && this.path.getCurrentNodePosition().equals(here)) {
            this.path.advance();
        }
    }

    public void recomputePath() {
        if (this.targetPos != null) {
            this.path = null;
            this.path = this.createPathTo(this.targetPos, this.reachRange);
            this.shouldRecalc = false;
        }
    }

    public void tick() {
        ++this.tickCount;
        if (this.shouldRecalc) {
            this.recomputePath();
        }
        if (this.isDone()) {
            return;
        }
        if (this.canNavigate()) {
            this.followPath();
        } else if (!this.path.isDone()) {
            Vector3 node = this.path.getPosition(this.mob);
            if (this.mob.getBlockX() == MathUtils.floorToInt(node.x) && this.mob.getBlockY() == MathUtils.floorToInt(node.y) && this.mob.getBlockZ() == MathUtils.floorToInt(node.z)) {
                this.path.advance();
            }
        }
        if (!this.isDone()) {
            Vector3 node = this.path.getPosition(this.mob);
            this.mob.getRootMoveControl().moveTo(node.x, node.y, node.z, this.speedModifier);
        }
    }

    /**
     * Passes the current node once the mob is within the arrival distance of it on x and z and
     * within a block on y. The distance grows with the mob's width and the path size factor.
     */
    public void followPath() {
        Vector3 pos = this.getEntityPos();
        this.arrivalDistance = Math.max(0.5F, this.mob.getBbWidth() * 0.5F) * this.pathSizeFactor;
        Vector3 node = this.path.getPosition(this.mob);
        if (Math.abs(this.mob.getX() - node.x) < (double)this.arrivalDistance && Math.abs(this.mob.getZ() - node.z) < (double)this.arrivalDistance && Math.abs(this.mob.getY() - node.y) < 1.0D) {
            this.path.advance();
        }
        this.doStuckDetection(pos);
    }

    /**
     * Every 100 ticks: a mob that moved less than 1.5 blocks since the last check is stuck, and
     * its path is dropped.
     */
    public void doStuckDetection(Vector3 pos) {
        if (this.tickCount - this.lastStuckCheck > 100) {
            if (pos.distanceSquaredTo(this.lastStuckCheckPos) < 2.25D) {
                this.stuck = true;
                this.stop();
            }
            this.lastStuckCheck = this.tickCount;
            this.lastStuckCheckPos = pos;
        }
    }
}
