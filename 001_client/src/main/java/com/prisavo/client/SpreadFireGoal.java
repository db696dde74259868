/*
 * After a 20-tick countdown started by startCooldown, scans a box around the mob and changes
 * WrapperBlock blocks. On each axis the scan works outward from the mob's own offset. After each
 * change there is a random chance it stops.
 */
package com.prisavo.client;

import java.util.Random;

public final class SpreadFireGoal extends Goal {

    private final Husk mob;
    private int cooldown;

    public SpreadFireGoal(Husk mob) {
        this.mob = mob;
    }

    // ----------------------------------------------------------
    // Default Goal logic.
    // ----------------------------------------------------------

    @Override
    public boolean canUse() {
        // Usable only while a countdown is running; tick brings the count back to zero, which ends
        // it.
        return this.cooldown > 0;
    }

    @Override
    public void tick() {
        --this.cooldown;
        if (this.cooldown <= 0) {
            Level world = this.mob.level;
            Random random = this.mob.getRandom();
            BlockPos blockPos = this.mob.getBlockPos();

            int i = 0;
            // Each axis walks 0, 1, -1, 2, -2 and so on: the update maps a value to 1 - value when
            // it is <= 0 and to its negation otherwise. So 5 becomes -5, and -5 becomes 6, which
            // ends the loop. Y spans ±5 and x and z span ±10.
            while (i <= 5 && i >= -5) {
                int j = 0;
                while (j <= 10 && j >= -10) {
                    int k = 0;
                    while (k <= 10 && k >= -10) {

                        // Location check.
                        BlockPos blockPos2 = blockPos.offsetBy(j, i, k);
                        BlockState cachedState = world.getState(blockPos2);
                        CustomBlock block = cachedState.getBlock();
                        if (block instanceof WrapperBlock) {

                            // State change.
                            if (world.getWorldData().getBoolean(GameRules.mobGriefing)) {
                                world.destroyBlock(blockPos2, true, this.mob);
                            } else {
                                world.setBlock(blockPos2, ((WrapperBlock)block).getCachedCollision(world.getState(blockPos2)), 3);
                            }

                            // Each changed block has a 50% chance to end the whole scan, so on
                            // average only about two are changed.
                            if (random.nextBoolean()) return;
                        }

                        k = k <= 0 ? 1 - k : 0 - k;
                    }

                    j = j <= 0 ? 1 - j : 0 - j;
                }

                i = i <= 0 ? 1 - i : 0 - i;
            }
        }
    }

    public void startCooldown() {
        // A running countdown is not restarted; only a zero count is set to 20.
        if (this.cooldown == 0) {
            this.cooldown = 20;
        }
    }
}
