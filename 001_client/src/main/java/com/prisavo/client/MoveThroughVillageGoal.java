/*
 * Goal that walks a mob to an occupied point of interest it has not recently visited. canUse picks
 * a point, sets targetPos and builds the path that start follows. tick records the target in
 * recentVisits once it is reached. isFresh then excludes recorded targets from later searches.
 * requiresUpdateEveryTick and tick read targetPos, so they need a prior successful canUse.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

public final class MoveThroughVillageGoal extends Goal
{
    private final BooleanSupplier canOpenDoors;
    /**
     * Recently reached targets, oldest first; canUse trims it.
     */
    private final List recentVisits = Lists.newArrayList();
    private final int searchRange;
    private final double speed;
    private BlockPos targetPos;
    public final RangedMob mob;
    private final boolean restricted;
    private Path3 path;

    @Override
    public boolean canUse()
    {
        if (!SpawnChecks.hasCarriedItem(this.mob))
        {
            return false;
        }
        else
        {
            this.trimRecent();
            // Restricted goals never run during daytime.
            if (this.restricted && this.mob.level.isDaytime())
            {
                return false;
            }
            else
            {
                ServerLevel serverworld = (ServerLevel)this.mob.level;
                BlockPos blockpos = this.mob.getBlockPos();
                // Requires the area within radius 6 of the mob to be loaded before searching.
                if (!serverworld.isAreaLoaded(blockpos, 6))
                {
                    return false;
                }
                else
                {
                    // Scores each candidate by the negative squared distance from the mob to the
                    // nearest fresh, occupied point within 10 blocks. Invalid spots, and spots
                    // with no such point, score negative infinity.
                    Vector3 vector3d = SpellTargeting.findTargetByScore(this.mob, 15, 7, (ToDoubleFunction<BlockPos>) (pos) -> {
                        if (!serverworld.isValidPosition(pos)) {
                            return Double.NEGATIVE_INFINITY;
                        } else {
                            Optional<BlockPos> optional = serverworld.getPoiManager().findClosestFiltered(PoiType.ALWAYS_TRUE, (Predicate<BlockPos>) this::isFresh, pos, 10, SlotFilter.IS_OCCUPIED);
                            return !optional.isPresent() ? Double.NEGATIVE_INFINITY : -optional.get().distSqr(blockpos);
                        }
                    });
                    if (vector3d == null) {
                        return false;
                    } else {
                        // The search is repeated around the chosen spot to fix the exact target.
                        Optional<BlockPos> optional = serverworld.getPoiManager().findClosestFiltered(PoiType.ALWAYS_TRUE, (Predicate<BlockPos>) this::isFresh, new BlockPos(vector3d), 10, SlotFilter.IS_OCCUPIED);
                        if (!optional.isPresent()) {
                            return false;
                        } else {
                            this.targetPos = optional.get().immutable();
                            GroundPathNavigator vectorNavigator = (GroundPathNavigator)this.mob.getRootNavigation();
                            // Door opening is switched to the supplier's value only while the path
                            // is built, then restored, so the navigator's own setting survives.
                            boolean flag = vectorNavigator.canEnterDoors();
                            vectorNavigator.setCanOpenDoors(this.canOpenDoors.getAsBoolean());
                            this.path = vectorNavigator.createPathTo(this.targetPos, 0);
                            vectorNavigator.setCanOpenDoors(flag);
                            if (this.path == null) {
                                // When no direct path exists, the goal falls back to a spot up to
                                // 10 blocks toward the target within a quarter-turn and paths
                                // there.
                                Vector3 vector3d1 = PathSearchUtil.findPathToTarget(this.mob, 10, 7, Vector3.ofBlockCenterXZ(this.targetPos), (double)((float)Math.PI / 2F));
                                if (vector3d1 == null) {
                                    return false;
                                }

                                vectorNavigator.setCanOpenDoors(this.canOpenDoors.getAsBoolean());
                                this.path = this.mob.getRootNavigation().createPath(vector3d1.x, vector3d1.y, vector3d1.z, 0);
                                vectorNavigator.setCanOpenDoors(flag);
                                if (this.path == null) {
                                    return false;
                                }
                            }

                            // If a door stands one block above any node, the path is rebuilt to
                            // end at the first such node.
                            for (int i = 0; i < this.path.size(); ++i)
                            {
                                PathNode pathpoint = this.path.getNode(i);
                                BlockPos blockpos1 = new BlockPos(pathpoint.x, pathpoint.y + 1, pathpoint.z);
                                if (DoorBlock.isDoorAt(this.mob.level, blockpos1)) {
                                    this.path = this.mob.getRootNavigation().createPath(pathpoint.x, pathpoint.y, pathpoint.z, 0);
                                    break;
                                }
                            }

                            return this.path != null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean requiresUpdateEveryTick()
    {
        // Returns false once navigation is done. Otherwise it returns true only while the target
        // is farther than follow range plus searchRange.
        if (this.mob.getRootNavigation().isDone())
        {
            return false;
        }
        else
        {
            return !this.targetPos.closerThanCenter(this.mob.position(), (double)(this.mob.getFollowRange() + (float)this.searchRange));
        }
    }

    @Override
    public void start()
    {
        this.mob.getRootNavigation().moveTo(this.path, this.speed);
    }

    private void trimRecent()
    {
        // Removes only the oldest entry per call, so the list shrinks by at most one each time
        // canUse runs.
        if (this.recentVisits.size() > 15)
        {
            this.recentVisits.remove(0);
        }
    }

    public MoveThroughVillageGoal(RangedMob mobIn, double speedIn, boolean restrictedIn, int searchRangeIn, BooleanSupplier doors)
    {
        this.mob = mobIn;
        this.speed = speedIn;
        this.restricted = restrictedIn;
        this.searchRange = searchRangeIn;
        this.canOpenDoors = doors;
        this.setFlags(EnumSet.of(GoalFlag.MOVE));
        // The same check as canUse's first test, applied here so that unsupported mobs fail at
        // construction.
        if (!SpawnChecks.hasCarriedItem(mobIn))
        {
            throw new IllegalArgumentException("Unsupported mob for MoveThroughVillageGoal");
        }
    }

    @Override
    public void tick()
    {
        // Records the target once navigation ends or the mob is within searchRange. This can
        // repeat on each tick, adding the same position again.
        if (this.mob.getRootNavigation().isDone() || this.targetPos.closerThanCenter(this.mob.position(), (double)this.searchRange))
        {
            this.recentVisits.add(this.targetPos);
        }

    }

    private boolean isFresh(BlockPos posIn)
    {
        // Linear scan using Objects.equals; any recorded position makes the point stale.
        for(Object ppos : this.recentVisits)
        {
            if (Objects.equals(posIn, (BlockPos)ppos))
            {
                return false;
            }
        }

        return true;
    }

}
