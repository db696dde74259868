/*
 * A MoveToTargetTask for an Axolotl whose tick does nothing while the axolotl is playing dead.
 */
package com.prisavo.client;

public final class GuardedTicker extends MoveToTargetTask {
    private final Axolotl guard;

    public GuardedTicker(Axolotl guard) {
        super(guard, 85, 10, 0.1F, 0.5F, false);
        this.guard = guard;
    }

    @Override
    public void tick() {

        // Play Dead check.
        if (!this.guard.isPlayingDead()) {
            super.tick();
        }
    }
}
