package com.prisavo.client;

/**
 * Moves a swimming mob along a path of water nodes. Its path finder works over a swim node
 * evaluator, which subclasses may make with other options; the mob steers only while in water or
 * lava.
 */
public class SwimNavigation extends PathNavigator {
    public SwimNodeEvaluator nodeEvaluator;

    public SwimNavigation(EquippedMob mob, Level level) {
        super(mob, level);
    }

    /**
     * Makes the node evaluator and the path finder over it.
     */
    public AStarPathFinder createPathFinder(int maxVisitedNodes) {
        this.nodeEvaluator = new SwimNodeEvaluator(false);
        return new AStarPathFinder(this.nodeEvaluator, maxVisitedNodes);
    }

    /**
     * The evaluator made by createPathFinder also serves the navigator's own options.
     */
    @Override
    public AStarPathFinder createNodeEvaluator(int maxVisitedNodes) {
        AStarPathFinder pathFinder = this.createPathFinder(maxVisitedNodes);
        this.moveControl = this.nodeEvaluator;
        return pathFinder;
    }

    public boolean canOpenDoors() {
        return this.nodeEvaluator.getFlag();
    }

    @Override
    public Vector3 getEntityPos() {
        return this.mob.position();
    }

    @Override
    public boolean canNavigate() {
        return this.canUpdatePath();
    }

    /**
     * A straight swim needs water in every block the line between both points passes, taken one
     * block length apart.
     */
    @Override
    public boolean canMoveDirectly(Vector3 from, Vector3 to, int xSize, int ySize, int zSize) {
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        int steps = MathUtils.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz));
        for (int i = 0; i <= steps; ++i) {
            double t = steps == 0 ? 0.0D : (double) i / (double) steps;
            BlockPos pos = new BlockPos(from.x + dx * t, from.y + dy * t, from.z + dz * t);
            if (!this.level.getState(pos).is(Blocks2.WATER)) {
                return false;
            }
        }
        return true;
    }
}
