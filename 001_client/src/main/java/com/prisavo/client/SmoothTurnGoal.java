/*
 * A movement controller that steers the mount toward the point in its movementType field. Each
 * tick it turns yaw toward the horizontal direction, sets pitch from the height difference, and
 * moves velocity 20% toward a vector scaled by turnSpeed, which builds while the heading holds
 * steady and falls back when it swings.
 */
package com.prisavo.client;

public final class SmoothTurnGoal extends MovementController {

    private float turnSpeed = 0.1F;
    public final Slime mount;

    public SmoothTurnGoal(Slime entity, EquippedMob ent) {
        super(ent);
        mount = entity;
    }
    @Override
    public void tick() {

        //Turn around when a flip is requested.
        if(mount.needsFlip){
            // The flag is read here but not cleared, and each flip also drops turnSpeed back to
            // 0.1.
            mount.setYRot(mount.getYaw() + 180F);
            turnSpeed = 0.1F;
        }

        float xx = (float)(mount.movementType.x - mount.getX());
        float yy = (float)(mount.movementType.y - mount.getY());
        float zz = (float)(mount.movementType.z - mount.getZ());
        double dist;
        // Steering is skipped when the point is within 1.0E-5 horizontally, since the divisions
        // below use this distance.
        if (Math.abs(dist = MathUtils.sqrtFloat(xx * xx + zz * zz)) > (double)1.0E-5F) {
            // The horizontal parts shrink by 0.7 times the height difference over the horizontal
            // distance, so steep targets get less sideways push.
            float offX = (float)(xx * (1.0 - (double)MathUtils.absFloat(yy * 0.7F) / dist));
            float ofZ = (float)(zz * (1.0 - (double)MathUtils.absFloat(yy * 0.7F) / dist));
            double div = MathUtils.sqrtFloat(offX * offX + ofZ * ofZ);
            double div2 = MathUtils.sqrtFloat(offX * offX + ofZ * ofZ + yy * yy);
            float prevYaw = mount.getYaw();
            float yaw = (float)MathUtils.fastAtan2(ofZ, offX);
            float yaw1 = MathUtils.wrapDegreesFloat(mount.getYaw() + 90.0F);
            float yaw2 = MathUtils.wrapDegreesFloat(yaw * (180F / (float)Math.PI));
            mount.setYRot(MathUtils.lerpWrapped(yaw1, yaw2, 4.0F) - 90.0F);
            mount.yHeadRot = mount.getYaw();
            if (MathUtils.absWrappedDelta(prevYaw,  mount.getYaw()) < 3.0F) {
                // A near-steady heading accelerates with steps of 0.005 × 1.8 / turnSpeed, so 0.09
                // at speed 0.1 but 0.01 at speed 0.9; a turn of 3 degrees or more pulls it toward
                // 0.2 by 0.025.
                turnSpeed = MathUtils.moveTowards(turnSpeed, 1.8F, 0.005F * (1.8F / turnSpeed));
            } else {
                turnSpeed = MathUtils.moveTowards(turnSpeed, 0.2F, 0.025F);
            }
            //Pitch
            float re1 = (float)(-(MathUtils.fastAtan2(-yy, div) * (180F / (float)Math.PI)));
            mount.setPitch(re1);
            float tick = mount.getYaw() + 90.0F;
            double v1 = turnSpeed * MathUtils.fastCos(tick * ((float)Math.PI / 180F)) * Math.abs(offX / div2);
            double v2 = turnSpeed * MathUtils.fastSinUnwrapped(tick * ((float)Math.PI / 180F)) * Math.abs(ofZ / div2);
            double v3 = turnSpeed * MathUtils.fastSinUnwrapped(re1 * ((float)Math.PI / 180F)) * Math.abs(yy / div2);
            Vector3 vec3d = mount.getDeltaMovement();
            // Each tick closes 20% of the gap to the target velocity, so a component at 0 aiming
            // for 1 becomes 0.2.
            mount.setDeltaMovement(vec3d.add(((new Vector3(v1, v3, v2)).subtract(vec3d)).scale(0.2D)));
        }
    }
}
