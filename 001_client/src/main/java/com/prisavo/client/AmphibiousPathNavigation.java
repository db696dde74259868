package com.prisavo.client;

/**
 * Moves a mob that both swims and walks: the path finder of the swim navigation already takes
 * water and walkable nodes; this navigator also steers on land, and only takes a straight line
 * where it swims.
 */
public class AmphibiousPathNavigation extends SwimNavigation {
    public AmphibiousPathNavigation(EquippedMob mob, Level level) {
        super(mob, level);
    }

    /**
     * Steers in water and on land alike, unless it rides something.
     */
    @Override
    public boolean canNavigate() {
        return !this.mob.isPassenger();
    }

    /**
     * In water a straight swim needs water all the way; on land the path is followed node by node.
     */
    @Override
    public boolean canMoveDirectly(Vector3 from, Vector3 to, int xSize, int ySize, int zSize) {
        return this.mob.isInWater() && super.canMoveDirectly(from, to, xSize, ySize, zSize);
    }
}
