/*
 * Makes the mob swim upward each tick, after the base float behaviour, while it is in lava or in
 * water whose fluid height is above 0.25.
 */
package com.prisavo.client;

public final class AquaticMoveGoal extends FloatInWaterGoal {
  public final Fox sea;

  public AquaticMoveGoal(Fox mob) {
    super(mob);
    this.sea = mob;
  }

  @Override
  public boolean canUse() {
    if (!this.sea.isInWater() || !(this.sea.getFluidHeight(FluidTags.water) > 0.25)) {
      return this.sea.isInLava();
    } else {
      return true;
    }
  }

  @Override
  public void tick() {
    super.tick();
    this.sea.swimUp();
  }
}
