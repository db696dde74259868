/*
 * Goal for a SlimeEntity that can run while it is in water or lava and its move control is a
 * HeadTurnAnimation; each tick it jumps with an 80% chance and sets that control's speed to 1.2.
 * It claims the JUMP and MOVE flags, and the constructor enables floating on the navigation.
 */
package com.prisavo.client;

import java.util.EnumSet;

public final class AxolotlRandomSwimGoal extends Goal {
    private final SlimeEntity axolotl;

    public AxolotlRandomSwimGoal(SlimeEntity axolotl) {
        this.axolotl = axolotl;
        this.setFlags(EnumSet.of(GoalFlag.JUMP, GoalFlag.MOVE));
        this.axolotl.getNavigation().setCanFloat(true);
    }

    @Override
    public boolean canUse() {
        if ((this.axolotl.isInWater() || this.axolotl.isInLava()) && this.axolotl.getMoveControl() instanceof HeadTurnAnimation) {
            return true;
        }
        return false;
    }

    @Override
    public void tick() {
        if (this.axolotl.getRandom().nextFloat() < 0.8f) {
            this.axolotl.getJumpControl().jump();
        }
        ((HeadTurnAnimation) this.axolotl.getMoveControl()).setSpeed(1.2);
    }
}
