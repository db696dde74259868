/*
 * Static helpers that write rotation angles onto PartModel arms, and for crossbow holding read the
 * head, to pose a mob for crossbow hold, crossbow charge, melee swing and crossbow raise. Each
 * pose assigns the angles it owns outright, while bobArm adds a small idle sway on top. The sway
 * must therefore run after the base angles are set, as animateMeleeSwing and animateCrossbowRaise
 * do. There is no state; every result comes from the arguments alone.
 */
package com.prisavo.client;

public final class PiglinArmPoses {
    public static void animateCrossbowHold(PartModel leftArm, PartModel rightArm, PartModel head, boolean leftHanded) {
        PartModel dominantArm = leftHanded ? leftArm : rightArm;
        PartModel offArm = leftHanded ? rightArm : leftArm;
        // Both arms follow the head's yaw, with the dominant arm turned 0.3 and the off arm 0.6
        // the other way, mirrored by handedness.
        dominantArm.rotateAngleY = (leftHanded ? -0.3F : 0.3F) + head.rotateAngleY;
        offArm.rotateAngleY = (leftHanded ? 0.6F : -0.6F) + head.rotateAngleY;
        dominantArm.rotateAngleX = -1.5707964F + head.rotateAngleX + 0.1F;
        offArm.rotateAngleX = -1.5F + head.rotateAngleX;
    }

    public static void animateCrossbowCharge(PartModel leftArm, PartModel rightArm, LivingEntity attacker, boolean leftHanded) {
        PartModel dominantArm = leftHanded ? leftArm : rightArm;
        PartModel offArm = leftHanded ? rightArm : leftArm;
        dominantArm.rotateAngleY = leftHanded ? -0.8F : 0.8F;
        dominantArm.rotateAngleX = -0.97079635F;
        offArm.rotateAngleX = dominantArm.rotateAngleX;
        // progress is the clamped use time over the charge duration, in [0, 1]. For example, 10 of
        // 25 ticks gives 0.4, which moves the off arm's yaw 40% of the way from 0.4 to 0.85; the
        // sign follows handedness.
        float itemUseLength = CrossbowItem2.getChargeDuration(attacker.getUseItem());
        float itemUseCount = MathUtils.clampFloat(attacker.getUseTicks(), 0.0F, itemUseLength);
        float progress = itemUseCount / itemUseLength;
        offArm.rotateAngleY = MathUtils.lerpFloat(progress, 0.4F, 0.85F) * (leftHanded ? 1 : -1);
        offArm.rotateAngleX = MathUtils.lerpFloat(progress, offArm.rotateAngleX, -1.5707964F);
    }

    public static void animateMeleeSwing(PartModel leftArm, PartModel rightArm, EquippedMob attacker, float attackDuration, float ticks) {
        // The swing factor is sin(π·t). The second factor eases t to 1 − (1 − t)², so t = 0.5
        // becomes 0.75 and peaks earlier. Both factors are zero at t = 0 and t = 1.
        float swingSin = MathUtils.fastSinUnwrapped(attackDuration * MathUtils.PI_F);
        float swingSinCos = MathUtils.fastSinUnwrapped((1.0F - (1.0F - attackDuration) * (1.0F - attackDuration)) * MathUtils.PI_F);
        leftArm.rotateAngleZ = 0.0F;
        rightArm.rotateAngleZ = 0.0F;
        leftArm.rotateAngleY = 0.15707964F;
        rightArm.rotateAngleY = -0.15707964F;
        // The arm opposite the main arm gets the raised base pitch and the 2.2 swing factor. The
        // main arm gets a 0.5 cosine sway and the 1.2 factor.
        if (attacker.getMainArm() == HandSide.RIGHT) {
            leftArm.rotateAngleX = -1.8849558F + MathUtils.fastCos(ticks * 0.09F) * 0.15F;
            rightArm.rotateAngleX = -0.0F + MathUtils.fastCos(ticks * 0.19F) * 0.5F;
            leftArm.rotateAngleX += swingSin * 2.2F - swingSinCos * 0.4F;
            rightArm.rotateAngleX += swingSin * 1.2F - swingSinCos * 0.4F;
        } else {
            leftArm.rotateAngleX = -0.0F + MathUtils.fastCos(ticks * 0.19F) * 0.5F;
            rightArm.rotateAngleX = -1.8849558F + MathUtils.fastCos(ticks * 0.09F) * 0.15F;
            leftArm.rotateAngleX += swingSin * 1.2F - swingSinCos * 0.4F;
            rightArm.rotateAngleX += swingSin * 2.2F - swingSinCos * 0.4F;
        }
        // Runs last because bobArm adds to the angles just assigned.
        bobArms(leftArm, rightArm, ticks);
    }

    public static void bobArm(PartModel arm, float age, float multiplier) {
        // The roll term stays between 0 and 0.1 times the multiplier, so a multiplier of −1
        // mirrors the other arm's sway.
        arm.rotateAngleZ += multiplier * (MathUtils.fastCos(age * 0.09F) * 0.05F + 0.05F);
        arm.rotateAngleX += multiplier * MathUtils.fastSinUnwrapped(age * 0.067F) * 0.05F;
    }

    public static void bobArms(PartModel leftArm, PartModel rightArm, float age) {
        bobArm(leftArm, age, 1.0F);
        bobArm(rightArm, age, -1.0F);
    }

    public static void animateCrossbowRaise(PartModel leftArm, PartModel rightArm, boolean isLeftHanded, float crossbowChargeIn, float ticks) {
        float chargeSin = MathUtils.fastSinUnwrapped(crossbowChargeIn * MathUtils.PI_F);
        float chargeSinCos = MathUtils.fastSinUnwrapped((1.0F - (1.0F - crossbowChargeIn) * (1.0F - crossbowChargeIn)) * MathUtils.PI_F);
        rightArm.rotateAngleZ = 0.0F;
        leftArm.rotateAngleZ = 0.0F;
        rightArm.rotateAngleY = -(0.1F - chargeSin * 0.6F);
        leftArm.rotateAngleY = 0.1F - chargeSin * 0.6F;
        // Both arms share one base pitch: −π/1.5 when left-handed and −π/2.25 otherwise, before
        // the charge terms are added.
        float piover = -MathUtils.PI_F / (isLeftHanded ? 1.5F : 2.25F);
        rightArm.rotateAngleX = piover;
        leftArm.rotateAngleX = piover;
        rightArm.rotateAngleX += chargeSin * 1.2F - chargeSinCos * 0.4F;
        leftArm.rotateAngleX += chargeSin * 1.2F - chargeSinCos * 0.4F;
        // Right arm is passed first here, so it gets multiplier +1 and the left arm −1, the
        // opposite of animateMeleeSwing.
        bobArms(rightArm, leftArm, ticks);
    }
}
