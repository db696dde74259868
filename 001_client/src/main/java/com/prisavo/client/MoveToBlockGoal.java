package com.prisavo.client;

import java.util.EnumSet;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * Moves a mob to a block, in one of two ways.
 * <p>
 * Made with a search range, it looks for the nearest block in that range that the subclass
 * accepts, walks there and may stay up to 1200 ticks. Subclasses give the block test different
 * names (isValidTargetPos, isValidTarget, canReachTarget, canAttack, isHarvestable); each name falls through to
 * the next, so overriding any one of them decides. The same holds for the other paired names:
 * onStart for start, resetTask and reset for stop, updateTask for tick, canContinueExecuting for
 * canContinueToUse, shouldRecalculate and isSoundTick for shouldRecalculatePath and hasReachedTarget for
 * isTargetReached.
 * <p>
 * Made with a speed alone, it is the flight of a frightened mob: once hurt by a mob or while
 * burning it runs to water within 5 blocks (when burning) or else to a random spot nearby, and
 * ends when the navigation is done.
 */
public class MoveToBlockGoal extends Goal {
    private static final int GIVE_UP_TICKS = 1200;
    private static final int STAY_TICKS = 1200;
    public final RangedMob mob;
    public final double speedModifier;
    private final boolean flee;
    private final int searchRange;
    private final int verticalSearchRange;
    private int nextStartTick;
    public int tryTicks;
    private int maxStayTicks;
    public BlockPos targetPos = BlockPos.ZERO;
    private boolean reachedTarget;
    private boolean running;
    public double targetX;
    public double targetY;
    public double targetZ;
    /** The level the mob searches, the one it was in when the goal was made. */
    public final BlockAccess world;
    /**
     * The lowest height, relative to the mob, at which the search accepts a block: the whole
     * vertical range down unless a subclass sets it higher.
     */
    public int lowestY;

    public MoveToBlockGoal(RangedMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.flee = true;
        this.searchRange = 0;
        this.verticalSearchRange = 0;
        this.world = mob.level;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    public MoveToBlockGoal(RangedMob mob, double speedModifier, int searchRange) {
        this(mob, speedModifier, searchRange, 1);
    }

    public MoveToBlockGoal(RangedMob mob, double speedModifier, int searchRange, int verticalSearchRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.flee = false;
        this.searchRange = searchRange;
        this.verticalSearchRange = verticalSearchRange;
        this.world = mob.level;
        this.lowestY = -verticalSearchRange;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.JUMP));
    }

    @Override
    public boolean canUse() {
        if (this.flee) {
            if (this.mob.getLastHurtByMob() == null && !this.mob.isOnFire()) {
                return false;
            }
            if (this.mob.isOnFire()) {
                BlockPos water = this.findNearestBlock(this.mob.level, this.mob, 5, 4);
                if (water != null) {
                    this.targetX = water.getX();
                    this.targetY = water.getY();
                    this.targetZ = water.getZ();
                    return true;
                }
            }
            return this.findRandomTarget();
        }
        // A search runs at most once per 200 ticks or so, on a random schedule.
        if (this.nextStartTick > 0) {
            --this.nextStartTick;
            return false;
        }
        this.nextStartTick = 200 + this.mob.getRandom().nextInt(200);
        return this.findTargetBlock();
    }

    /**
     * Picks a random spot up to 5 blocks away and 4 up or down; false when none is found.
     */
    public boolean findRandomTarget() {
        Vector3 pos = SpellTargeting.findNearestTarget(this.mob, 5, 4);
        if (pos == null) {
            return false;
        }
        this.targetX = pos.x;
        this.targetY = pos.y;
        this.targetZ = pos.z;
        return true;
    }

    /**
     * The nearest water block within range of the entity whose block has no collision, or null.
     */
    @Nullable
    public BlockPos findNearestBlock(BlockAccess level, Entity entity, int range, int verticalRange) {
        BlockPos center = entity.getBlockPos();
        Optional<BlockPos> found = BlockPos.findClosest(center, range, verticalRange, pos -> level.getFluidState(pos).is(FluidTags.water) && level.getBlockState(pos).getCollisionShape(level, pos).isEmpty());
        return found.orElse(null);
    }

    private boolean findTargetBlock() {
        BlockPos center = this.mob.getBlockPos();
        Optional<BlockPos> found = BlockPos.findClosest(center, this.searchRange, this.verticalSearchRange, pos -> pos.getY() >= center.getY() + this.lowestY && this.mob.isWithinHomeRadius(pos) && this.isValidTargetPos(this.mob.level, pos));
        if (found.isPresent()) {
            this.targetPos = found.get().immutable();
            return true;
        }
        return false;
    }

    public boolean isValidTargetPos(BlockAccess level, BlockPos pos) {
        return this.isValidTarget(level, pos);
    }

    public boolean isValidTarget(BlockAccess level, BlockPos pos) {
        return this.canReachTarget(level, pos);
    }

    public boolean canReachTarget(BlockAccess level, BlockPos pos) {
        return this.canAttack(level, pos);
    }

    public boolean canAttack(BlockAccess level, BlockPos pos) {
        return this.isHarvestable(level, pos);
    }

    public boolean isHarvestable(BlockAccess level, BlockPos pos) {
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        return this.canContinueExecuting();
    }

    public boolean canContinueExecuting() {
        if (this.flee) {
            return !this.mob.getNavigation().isDone();
        }
        return this.tryTicks >= -this.maxStayTicks && this.tryTicks <= GIVE_UP_TICKS && this.isValidTargetPos(this.mob.level, this.targetPos);
    }

    @Override
    public void start() {
        this.onStart();
    }

    public void onStart() {
        if (this.flee) {
            this.mob.getNavigation().moveTo(this.targetX, this.targetY, this.targetZ, this.speedModifier);
            this.running = true;
            return;
        }
        this.moveMobToBlock();
        this.tryTicks = 0;
        this.maxStayTicks = this.mob.getRandom().nextInt(this.mob.getRandom().nextInt(STAY_TICKS) + STAY_TICKS) + STAY_TICKS;
    }

    private void moveMobToBlock() {
        BlockPos to = this.getMoveToTarget();
        this.mob.getNavigation().moveTo(to.getX() + 0.5D, to.getY(), to.getZ() + 0.5D, this.speedModifier);
    }

    @Override
    public void stop() {
        this.resetTask();
    }

    public void resetTask() {
        this.reset();
    }

    public void reset() {
        this.running = false;
        this.reachedTarget = false;
    }

    public boolean hasStarted() {
        return this.running;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.updateTask();
    }

    /**
     * Counts tries while away from the block and re-paths when due; once within getRange of it,
     * the target counts as reached and the stay time runs down.
     */
    public void updateTask() {
        if (this.flee) {
            return;
        }
        BlockPos to = this.getMoveToTarget();
        if (!to.closerThanCenter(this.mob.position(), this.getRange())) {
            this.reachedTarget = false;
            ++this.tryTicks;
            if (this.shouldRecalculatePath()) {
                this.mob.getNavigation().moveTo(to.getX() + 0.5D, to.getY(), to.getZ() + 0.5D, this.speedModifier);
            }
        } else {
            this.reachedTarget = true;
            --this.tryTicks;
        }
    }

    public boolean shouldRecalculatePath() {
        return this.shouldRecalculate();
    }

    public boolean shouldRecalculate() {
        return this.isSoundTick();
    }

    /**
     * True every 40 tries.
     */
    public boolean isSoundTick() {
        return this.tryTicks % 40 == 0;
    }

    /**
     * The block the mob walks to: the one above the found block.
     */
    public BlockPos getMoveToTarget() {
        return this.targetPos.above();
    }

    public double getRange() {
        return 1.0D;
    }

    public boolean isTargetReached() {
        return this.hasReachedTarget();
    }

    public boolean hasReachedTarget() {
        return this.reachedTarget;
    }
}
