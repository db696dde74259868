/*
 * Swim navigation for TravelingMob in which the blocks the mob may stand on depend on its guarding
 * flag.
 */
package com.prisavo.client;

public final class HomeNavigation extends SwimNavigation {

    public HomeNavigation(TravelingMob mob, Level level) {
        super(mob, level);
    }

    @Override
    public boolean canOpenDoors() {
        return true;
    }

    @Override
    public boolean canStandAt(BlockPos pos) {
        // While guarding, only water blocks count as standable, so paths stay in water.
        if(mob instanceof TravelingMob && ((TravelingMob) mob).getGuarding()) {
            return this.level.getState(pos).is(Blocks2.WATER);
        }else{
            // When not guarding, any position counts as long as the block beneath it is not air.
            if (!this.level.getState(pos.down()).isAir()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public AStarPathFinder createPathFinder(int pMaxVisitedNodes) {
        // Each call replaces the nodeEvaluator field. The new evaluator is told neither to pass
        // nor to open doors, in line with the door malus that TravelingMob sets.
        this.nodeEvaluator = new SwimNodeEvaluator(true);
        this.nodeEvaluator.setCanPassDoors(false);
        this.nodeEvaluator.setCanOpenDoors(false);
        return new AStarPathFinder(this.nodeEvaluator, pMaxVisitedNodes);
    }
}
