/*
 * Dragon phase that, each tick, looks for a player within 20 blocks horizontally-unbounded range
 * and 10 blocks vertically, turns toward that player, and after more than 25 ticks switches to
 * SITTING_ATTACKING. With no such player, once 100 ticks have passed it takes off and, if a player
 * lies within 150 blocks, switches again to CHARGING_PLAYER aimed at that player. reset zeroes the
 * tick counter, so both timers count from each entry into the phase.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public final class ApproachTargetGoal extends ProtectiveEffect {
    private static final int ANGLE_TOLERANCE = 10;
    private static final int MAX_IDLE_TICKS = 100;
    private static final int NEAR_RANGE = 20;
    private static final int FAR_RANGE = 150;
    private static final TargetPredicate farTargetCondition;
    private final TargetPredicate nearTargetCondition;
    private int idleTicks;

    public ApproachTargetGoal(EnderDragon a) {
        super(a);
        // The extra predicate rejects players more than 10 blocks above or below the dragon's
        // current height.
        this.nearTargetCondition = TargetPredicate.createHostile().withMaxDistance((double) 20).withPredicate((Predicate<LivingEntity>) (a2) -> Math.abs(a2.getY() - a.getY()) <= (double) 10.0F);
    }

    @Override
    public void tick() {
        ++this.idleTicks;
        LivingEntity nearest = this.dragon.query.findNearestPlayer(this.nearTargetCondition, this.dragon, this.dragon.getX(), this.dragon.getY(), this.dragon.getZ());
        if (nearest != null) {
            if (this.idleTicks > 25) {
                this.dragon.getPhaseManager().setPhase(DragonPhase.SITTING_ATTACKING);
                return;
            }

            Vector3 vector3d = (new Vector3(nearest.getX() - this.dragon.getX(), (double) 0.0F, nearest.getZ() - this.dragon.getZ())).normalize();
            Vector3 vector3d1 = (new Vector3(MathUtils.fastSinUnwrapped(this.dragon.getYRot() * MathUtils.DEG_TO_RAD_F), (double) 0.0F, -MathUtils.fastCos(this.dragon.getYRot() * MathUtils.DEG_TO_RAD_F))).normalize();
            // acos of the dot product of two unit vectors gives the angle between facing and
            // target, 0 to 180 degrees, before the half degree is added.
            float f = (float) (Math.acos((float) vector3d1.dot(vector3d)) * (double) MathUtils.RAD_TO_DEG_F);
            f += 0.5F;
            // only turns while the target lies outside the angle tolerance
            if (!(f < 0.0F || f > 10.0F)) {
                return;
            }

            double x = nearest.getX() - this.dragon.lookTarget.getX();
            double z = nearest.getZ() - this.dragon.lookTarget.getZ();
            // Signed yaw error toward the target, clamped to ±100 degrees; x and z are measured
            // from lookTarget, not from the dragon's own position.
            double y = MathUtils.clampDouble(MathUtils.wrapDegrees(180.0 - MathUtils.fastAtan2(x, z) * (double) MathUtils.RAD_TO_DEG_F - (double) this.dragon.getYRot()), -100.0, 100.0);
            this.dragon.yawSpeed *= 0.8F;
            // Turn gain is 0.7 / min(d+1, 40) / (d+1) for horizontal distance d: at d = 9 it is
            // 0.007, so a 100-degree error adds 0.7 to yawSpeed; at d = 99 it is 0.000175, adding
            // 0.0175.
            float f2 = (float) Math.sqrt(x * x + z * z) + 1.0F;
            float f3 = f2;
            if (f2 > 40.0F) {
                f3 = 40.0F;
            }

            this.dragon.yawSpeed += (float) (y * (double) (0.7F / f3 / f2));
            this.dragon.setYRot(this.dragon.getYRot() + this.dragon.yawSpeed);
        } else if (this.idleTicks >= 100) {
            LivingEntity nearest2 = this.dragon.query.findNearestPlayer(farTargetCondition, this.dragon, this.dragon.getX(), this.dragon.getY(), this.dragon.getZ());
            // TAKEOFF is set first and replaced only when a far player is found.
            this.dragon.getPhaseManager().setPhase(DragonPhase.TAKEOFF);
            if (nearest2 != null) {
                this.dragon.getPhaseManager().setPhase(DragonPhase.CHARGING_PLAYER);
                ((ChargeAbility) this.dragon.getPhaseManager().getPhase(DragonPhase.CHARGING_PLAYER)).setTarget(new Vector3(nearest2.getX(), nearest2.getY(), nearest2.getZ()));
            }
        }

    }

    @Override
    public void reset() {
        this.idleTicks = 0;
    }

    @Override
    public DragonPhase getPhase() {
        return DragonPhase.SITTING_SCANNING;
    }

    static {
        farTargetCondition = TargetPredicate.createHostile().withMaxDistance((double) 150.0F);
    }
}
