package com.prisavo.client;

import javax.annotation.Nullable;

public final class FollowPathGoal extends AbstractPathGoal {
    private boolean finished;
    private Path3 navigator;
    private Vector3 currentPath;

    public FollowPathGoal(EnderDragon pDragon) {
        super(pDragon);
    }

    @Override
    public void reset() {
        // finished is set to true, so the next tick picks a new target.
        this.finished = true;
        this.navigator = null;
        this.currentPath = null;
    }

    @Override
    public void tick() {
        // While following a path, the phase switches to STRAFE_PLAYER once the nearest surface
        // point is 10 or more from the target.
        if (!this.finished && this.navigator != null) {
            BlockPos blockpos = this.mob.level.findNearestPoi(Heightmap.WORLD_SURFACE, VineSpreader.ORIGIN);
            boolean d0 = blockpos.closerThanCenter(this.mob.getTargetPos(), 10.0D) ;
            if (!d0) {
                this.mob.getPhaseManager().setPhase(DragonPhase.STRAFE_PLAYER);
            }
        } else {
            this.finished = false;
            this.chooseTarget();
        }

    }

    private void chooseTarget() {
        int i = this.mob.getCurrentHeight();
        Vector3 vector3d = this.mob.getViewVector(1.0F);
        int j = this.mob.getTargetSlot(-vector3d.x * 40.0D, 105.0D, -vector3d.z * 40.0D);
        int x = i;
        int y;
        if (this.mob.getNearestPlayer() != null && this.mob.getNearestPlayer().getCount() > 0) {
            // With players near, y is j modulo 12 moved into 0 to 11. Otherwise it falls in 12 to
            // 19; for example j = 5 gives ((5−12) & 7) + 12 = 13.
            y = j % 12;
            if (y < 0) {
                y += 12;
            }
        } else {
            y = j - 12;
            y = y & 7;
            y = y + 12;
        }

        this.navigator = this.mob.findPath(x, y, (PathNode)null);
        this.computePath();
    }

    @Override
    public DragonPhase getType() {
        return DragonPhase.HOLDING_PATTERN;
    }

    private void computePath() {
        if (this.navigator != null) {
            // Advances once, then again after reading a node, so the stored node is skipped past.
            this.navigator.advance();
            if (!this.navigator.isDone()) {
                BlockPos blockpos2 = this.navigator.getCurrentNodePosition();
                this.navigator.advance();

                double d;
                do {
                    // nextFloat is below 1, so the height lies in [Y, Y+20) and the loop body runs
                    // once.
                    d = (double)((float)blockpos2.getY() + this.mob.getRandom().nextFloat() * 20.0F);
                } while(d < (double)blockpos2.getY());

                this.currentPath = new Vector3((double)blockpos2.getX(), d, (double)blockpos2.getZ());
            }
        }

    }

    /**
     * Null until a path with a remaining node has been computed, and again after reset.
     */
    @Override
    @Nullable
    public Vector3 getPath() {
        return this.currentPath;
    }
}
