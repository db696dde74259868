/*
 * Retreat goal for a RangedMob that runs while its hurt timer is below 140; canUse and
 * canContinueToUse share that test. start and every tick search a narrow column above the owner
 * for the first acceptable block and send navigation there. Each tick also applies the owner's own
 * movement inputs at 0.02 and moves it by its delta movement.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.Iterator;

public final class RetreatGoal extends Goal {
    private final RangedMob owner;

    private void updateHideSpot() {
        BlockPos hidePos;
        Iterator<BlockPos> iterator;
        // The box spans three columns in x and z, from floor of position - 1 to floor of position
        // + 1, and runs from the owner's block y up to floor(y + 8); the first position that
        // passes isReachable is used.
        final Iterable<BlockPos> betweenClosed = BlockPos.betweenClosed(
                MathUtils.floorToInt(this.owner.getX() - 1.0), 
                this.owner.getBlockY(),
                MathUtils.floorToInt(this.owner.getZ() - 1.0), 
                MathUtils.floorToInt(this.owner.getX() + 1.0), 
                MathUtils.floorToInt(this.owner.getY() + 8.0),
                MathUtils.floorToInt(this.owner.getZ() + 1.0));
        hidePos = null;
        iterator = betweenClosed.iterator();
        while (iterator.hasNext()) {
            final BlockPos nextHideSpot = iterator.next();
            if (isReachable(this.owner.level, nextHideSpot)) {
                hidePos = nextHideSpot;
                break;
            }
        }
        // Check if we actually found a spot
        if (hidePos == null) {
            // When no block is accepted, the target falls back to the point eight blocks straight
            // above the owner.
            hidePos = new BlockPos(this.owner.getX(), this.owner.getY() + 8.0, this.owner.getZ());
        }
        // Move to hide spot
        this.owner.getNavigation().moveTo(hidePos.getX(), hidePos.getY()+1, hidePos.getZ(), 1.0);
    }
    
    @Override
    public void start() {
        this.updateHideSpot();
    }
    
    @Override
    public boolean canContinueToUse() {
        return this.shouldRetreat();
    }
    
    @Override
    public boolean canUse() {
        return this.shouldRetreat();
    }
    
    @Override
    public void tick() {
        this.updateHideSpot();
        this.owner.moveRelative(0.02F, new Vector3(this.owner.xxa, this.owner.yya, this.owner.zza));
        this.owner.move(MoverType.SELF, this.owner.getDeltaMovement());
    }
    
    /**
     * A position is accepted when it is pathfindable on land and either holds no fluid or has
     * BEHAVIOUR_BLOCK behaviour; a fluid position without that behaviour is rejected.
     */
    private boolean isReachable(final BlockAccess level, final BlockPos pos) {
        final BlockState state = level.getBlockState(pos);
        return !((!level.getFluidState(pos).isEmpty() && !state.isBehaviour(Blocks2.BEHAVIOUR_BLOCK))
                || !state.isPathfindable(level, pos, TravelMedium.LAND));
    }
    
    public boolean shouldRetreat() {
        return this.owner.getHurtTimer() < 140;
    }
    
    public RetreatGoal(final RangedMob owner) {
        this.owner = owner;
        this.setFlags(EnumSet.of(GoalFlag.MOVE, GoalFlag.LOOK));
    }
}
