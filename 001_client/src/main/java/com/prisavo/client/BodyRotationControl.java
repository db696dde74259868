package com.prisavo.client;

/**
 * Turns a mob's body. A moving mob faces where it goes and its head stays within its head turn
 * range of the body. A still mob keeps its body while the head looks around, and once the head
 * has held one direction for 10 ticks the body turns after it over the next 10 ticks.
 */
public class BodyRotationControl {
    public final EquippedMob mob;
    private int headStableTime;
    private float lastStableYHeadRot;

    public BodyRotationControl(EquippedMob mob) {
        this.mob = mob;
    }

    public void tick() {
        double dx = this.mob.getX() - this.mob.xo;
        double dz = this.mob.getZ() - this.mob.zo;
        float range = (float)this.mob.getCombatTimeout();
        if (dx * dx + dz * dz > 2.500000277905201E-7D) {
            this.mob.yBodyRot = this.mob.getYRot();
            this.mob.yHeadRot = this.mob.yBodyRot + MathUtils.clamp(MathUtils.wrapDegreesFloat(this.mob.yHeadRot - this.mob.yBodyRot), -range, range);
            this.lastStableYHeadRot = this.mob.yHeadRot;
            this.headStableTime = 0;
            return;
        }
        if (Math.abs(this.mob.yHeadRot - this.lastStableYHeadRot) > 15.0F) {
            this.headStableTime = 0;
            this.lastStableYHeadRot = this.mob.yHeadRot;
            this.mob.yBodyRot = this.mob.yHeadRot + MathUtils.clamp(MathUtils.wrapDegreesFloat(this.mob.yBodyRot - this.mob.yHeadRot), -range, range);
        } else if (++this.headStableTime > 10) {
            // The allowed offset shrinks from the full range to nothing over ticks 11 to 20.
            float share = 1.0F - MathUtils.clamp((float)(this.headStableTime - 10) / 10.0F, 0.0F, 1.0F);
            float limit = range * share;
            this.mob.yBodyRot = this.mob.yHeadRot + MathUtils.clamp(MathUtils.wrapDegreesFloat(this.mob.yBodyRot - this.mob.yHeadRot), -limit, limit);
        }
    }
}
