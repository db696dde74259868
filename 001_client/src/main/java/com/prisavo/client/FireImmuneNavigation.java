/*
 * Ground path navigation for a drowned mob that does not avoid fire. Lava and both fire path types
 * count as passable, and lava blocks count as standable. Every other case defers to the ground
 * navigator.
 */
package com.prisavo.client;

public final class FireImmuneNavigation extends GroundPathNavigator {

    @Override
    public AStarPathFinder createNodeEvaluator(int maxIterations) {
        // Assigns the new evaluator to moveControl, so that field and the returned pathfinder
        // share one instance.
        moveControl = new WalkNodeEvaluator();
        return new AStarPathFinder(moveControl, maxIterations);
    }

    @Override
    public boolean isPassable(PathType pathType) {
        if (pathType == PathType.LAVA || pathType == PathType.DAMAGE_FIRE || pathType == PathType.DANGER_FIRE) {
            return true;
        } else {
            return super.isPassable(pathType);
        }
    }

    @Override
    public boolean canStandAt(BlockPos pos) {
        return this.level.getState(pos).is(Blocks.LAVA) || super.canStandAt(pos);
    }

    public FireImmuneNavigation(Drowned mob, Level level) {
        super(mob, level);
    }
}
