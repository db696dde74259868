/*
 * Ground navigation for a mob: an A* finder is built around a freshly created walk node evaluator,
 * and the flag setters forward to that evaluator. Each tick recomputes the path if flagged, then
 * follows or advances it, and finally steers the mob's move control toward the current node.
 * canMoveDirectly walks the grid cells on the segment between two points, and its result depends
 * only on their distance apart. moveControl is assigned in createNodeEvaluator, and the setters
 * dereference it, so they rely on that call having already run.
 */
package com.prisavo.client;

public class PathTileEntity extends PathNavigator
{
    public void setEnabledState(final boolean bl) {
        this.moveControl.setEnabledState(bl);
    }

    public void setVisibleFlag(final boolean bl) {
        this.moveControl.setFlag(bl);
    }
    
    @Override
    public boolean canMoveDirectly(final Vector3 posVec31, final Vector3 posVec32, final int sizeX, final int sizeY, final int sizeZ) {
        int blockX = MathUtils.floorToInt(posVec31.x);
        int blockY = MathUtils.floorToInt(posVec31.y);
        int blockZ = MathUtils.floorToInt(posVec31.z);
        double x = posVec32.x - posVec31.x;
        double y = posVec32.y - posVec31.y;
        double z = posVec32.z - posVec31.z;
        final double mag = x * x + y * y + z * z;
        // Points less than 1e-4 apart (squared length below 1e-8) are reported as not reachable
        // directly.
        if (mag < 1.0E-8) {
            return false;
        }
        final double inv = 1.0 / Math.sqrt(mag);
        x *= inv;
        y *= inv;
        z *= inv;
        // After normalising, delta is the distance along the line between successive grid planes
        // on each axis.
        final double delta_x = 1.0 / Math.abs(x);
        final double delta_y = 1.0 / Math.abs(y);
        final double delta_z = 1.0 / Math.abs(z);
        // t_max is the distance along the line to the first boundary on each axis: the offset to
        // the cell's lower face, plus one when moving in the positive direction. A start at x=2.3
        // moving in +x gives 2 - 2.3 + 1 = 0.7.
        double t_max_x = blockX - posVec31.x;
        double t_max_y = blockY - posVec31.y;
        double t_max_z = blockZ - posVec31.z;
        if (x >= 0.0) {
            ++t_max_x;
        }
        if (y >= 0.0) {
            ++t_max_y;
        }
        if (z >= 0.0) {
            ++t_max_z;
        }
        t_max_x /= x;
        t_max_y /= y;
        t_max_z /= z;
        final int step_X = (x < 0.0) ? -1 : 1;
        final int step_Y = (y < 0.0) ? -1 : 1;
        final int step_Z = (z < 0.0) ? -1 : 1;
        final int d_X = MathUtils.floorToInt(posVec32.x);
        final int d_Y = MathUtils.floorToInt(posVec32.y);
        final int d_Z = MathUtils.floorToInt(posVec32.z);
        int diff_X = d_X - blockX;
        int diff_Y = d_Y - blockY;
        int diff_Z = d_Z - blockZ;
        // steps through the blocks on the line between both positions
        while (diff_X * step_X > 0 || diff_Y * step_Y > 0 || diff_Z * step_Z > 0) {
            if (t_max_x < t_max_z && t_max_x <= t_max_y) {
                t_max_x += delta_x;
                blockX += step_X;
                diff_X = d_X - blockX;
            }
            else if (t_max_y < t_max_x && t_max_y <= t_max_z) {
                t_max_y += delta_y;
                blockY += step_Y;
                diff_Y = d_Y - blockY;
            }
            else {
                t_max_z += delta_z;
                blockZ += step_Z;
                diff_Z = d_Z - blockZ;
            }
        }
        return true;
    }
    
    @Override
    public boolean canStandAt(final BlockPos blockPos) {
        return this.level.getState(blockPos).canEntityStandOn(this.level, blockPos, this.mob);
    }
    
    public void setPassable(final boolean passable) {
        this.moveControl.setPassable(passable);
    }
    
    @Override
    public Vector3 getEntityPos() {
        return this.mob.position();
    }
    
    @Override
    public void tick() {
        ++this.tickCount;
        if (this.shouldRecalc) {
            // Recomputing comes first, so a path flagged for recalculation is replaced before it
            // is followed.
            this.recomputePath();
        }
        if (!this.isDone()) {
            if (this.canNavigate()) {
                this.followPath();
            }
            else if (this.path != null && !this.path.isDone()) {
                final Vector3 position4 = this.path.getPosition(this.mob);
                if (this.mob.getBlockX() == MathUtils.floorToInt(position4.x) && this.mob.getBlockY() == MathUtils.floorToInt(position4.y) && this.mob.getBlockZ() == MathUtils.floorToInt(position4.z)) {
                    this.path.advance();
                }
            }
            DebugPacketWriter.onMobPath(this.level, this.mob, this.path, this.arrivalDistance);
            // isDone is checked again because following or advancing may just have finished the
            // path.
            if (!this.isDone()) {
                final Vector3 position5 = this.path.getPosition(this.mob);
                this.mob.getRootMoveControl().moveTo(position5.x, position5.y, position5.z, this.speedModifier);
            }
        }
    }
    
    @Override
    public boolean canNavigate() {
        // && binds tighter than ||, so any mob out of water can navigate; a mob in water needs
        // both canFloat and canUpdatePath.
        return this.canFloat() && this.canUpdatePath() || !this.mob.isInWater();
    }
    
    public boolean isActive() {
        return this.moveControl.isReady();
    }
    
    @Override
    public Path3 findPathToEntity(final Entity entity, final int entry) {
        final BlockPos entityPos = entity.getBlockPos();
        return this.createPathTo(entityPos, entry);
    }
    
    public boolean isReady() {
        return this.moveControl.isReady();
    }
    
    @Override
    public AStarPathFinder createNodeEvaluator(final int c) {
        // Each call replaces moveControl with a new enabled evaluator, and c is passed unchanged
        // to the finder.
        this.moveControl = new WalkNodeEvaluator2();
        this.moveControl.setEnabledState(true);
        return new AStarPathFinder(this.moveControl, c);
    }
    
    public PathTileEntity(final EquippedMob equippedMob, final Level world) {
        super(equippedMob, world);
    }
}
