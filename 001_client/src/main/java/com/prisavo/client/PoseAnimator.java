/*
 * Poses a RabbitModel-derived model for a Cat in two passes that share three amount fields.
 * applyPose reads the amounts from the entity and zeroes a set of head and leg values when
 * walkAmount is not positive. It then runs the parent setupAnim and, when the sitting flag is set,
 * applies a fixed sitting layout. applyAttackPose runs the parent render and then pushes the head,
 * legs and tails toward fixed targets using the stored amounts. It therefore depends on applyPose
 * having run first for the same entity.
 */
package com.prisavo.client;

public final class PoseAnimator extends RabbitModel {

    /**
     * Set from getTailSway. A positive value turns on the head and leg overrides in
     * applyAttackPose; zero or below triggers the reset in applyPose.
     */
    private float walkAmount;
    /**
     * Set from getSitAmount; it is used only as the amount for the two tail lerpRotation calls.
     */
    private float walkPhase;
    /**
     * Set from getLieAmount; when positive it moves the head pitch toward -0.58177644.
     */
    private float attackAmount;

    public void applyPose(final Cat entity, final float simpleWalk, final float moveSpeedAmount,
                         final float ticksExisted) {
        // Get animation amounts from animation pose
        this.walkAmount = entity.getTailSway(ticksExisted);
        this.walkPhase = entity.getSitAmount(ticksExisted);
        this.attackAmount = entity.getLieAmount(ticksExisted);

        // Prepare walking leg values
        if (this.walkAmount <= 0f) {
            // This runs before super.setupAnim, so any value the parent sets wins. The rotation
            // points restored here are the ones applyAttackPose moves when walkAmount is positive:
            // rightFrontLeg X to -0.2, and rightHindLeg X to -0.3 and Y to 20.
            this.head.rotateAngleX = 0f;
            this.head.rotateAngleZ = 0f;

            this.leftFrontLeg.rotateAngleX = 0f;
            this.leftFrontLeg.rotateAngleZ = 0f;
            this.rightFrontLeg.rotateAngleX = 0f;
            this.rightFrontLeg.rotateAngleZ = 0f;
            this.rightFrontLeg.rotationPointX = -1.2F;
            this.leftHindLeg.rotateAngleX = 0f;
            this.rightHindLeg.rotateAngleX = 0f;
            this.rightHindLeg.rotateAngleZ = 0f;
            this.rightHindLeg.rotationPointX = -1.1F;
            this.rightHindLeg.rotationPointY = 18.0F;
        }

        super.setupAnim(entity, simpleWalk, moveSpeedAmount, ticksExisted);

        // When the sitting flag is set, the parent's result is replaced by a fixed layout and pose
        // becomes 3; otherwise the parent's pose stands.
        if (entity.isSittingFlag()) {
            // The offsets below use +=, so they add to the rotation points the parent left. The
            // body pitch is pi/4.
            this.body.rotateAngleX = ((float) Math.PI / 4F);
            this.body.rotationPointY += -4.0F;
            this.body.rotationPointZ += 5.0F;
            this.head.rotationPointY += -3.3F;
            this.head.rotationPointZ += 1.0F;
            this.tail1.rotationPointY += 8.0F;
            this.tail1.rotationPointZ += -2.0F;
            this.tail2.rotationPointY += 2.0F;
            this.tail2.rotationPointZ += -0.8F;
            this.tail1.rotateAngleX = 1.7278761F;
            this.tail2.rotateAngleX = 2.670354F;
            this.leftFrontLeg.rotateAngleX = -0.15707964F;
            this.leftFrontLeg.rotationPointY = 16.1F;
            this.leftFrontLeg.rotationPointZ = -7.0F;
            this.rightFrontLeg.rotateAngleX = -0.15707964F;
            this.rightFrontLeg.rotationPointY = 16.1F;
            this.rightFrontLeg.rotationPointZ = -7.0F;
            // Both hind legs get a fixed pitch of -pi/2; the tail and front-leg angles above are
            // also set outright, not blended.
            this.leftHindLeg.rotateAngleX = -((float) Math.PI / 2F);
            this.leftHindLeg.rotationPointY = 21.0F;
            this.leftHindLeg.rotationPointZ = 1.0F;
            this.rightHindLeg.rotateAngleX = -((float) Math.PI / 2F);
            this.rightHindLeg.rotationPointY = 21.0F;
            this.rightHindLeg.rotationPointZ = 1.0F;
            // Switch to the sitting state
            this.pose = 3;
        }
    }

    public void applyAttackPose(final Cat entity, final float limbSwing,
                                final float simpleWalk, final float moveSpeedAmount,
                                final float netHeadYaw, final float headPitch) {
        // The parent render runs first, so each lerpRotation call below starts from the angle it
        // left. Each call takes that current angle, a fixed target and one stored amount.
        super.render(entity, limbSwing, simpleWalk, moveSpeedAmount, netHeadYaw, headPitch);

        // Only the two head values depend on how large walkAmount is, since the leg values are
        // assigned directly. The tail blends use walkPhase but sit inside this check, so walkPhase
        // has no effect while walkAmount is 0 or below.
        if (this.walkAmount > 0.0F) {
            this.head.rotateAngleZ = ModelMath.lerpRotation(this.head.rotateAngleZ, -1.2707963F, this.walkAmount);
            this.head.rotateAngleY = ModelMath.lerpRotation(this.head.rotateAngleY, 1.2707963F, this.walkAmount);
            this.leftFrontLeg.rotateAngleX = -1.2707963F;
            this.rightFrontLeg.rotateAngleX = -0.47079635F;
            this.rightFrontLeg.rotateAngleZ = -0.2F;
            this.rightFrontLeg.rotationPointX = -0.2F;
            this.leftHindLeg.rotateAngleX = -0.4F;
            this.rightHindLeg.rotateAngleX = 0.5F;
            this.rightHindLeg.rotateAngleZ = -0.5F;
            this.rightHindLeg.rotationPointX = -0.3F;
            this.rightHindLeg.rotationPointY = 20.0F;
            this.tail1.rotateAngleX = ModelMath.lerpRotation(this.tail1.rotateAngleX, 0.8F, this.walkPhase);
            this.tail2.rotateAngleX = ModelMath.lerpRotation(this.tail2.rotateAngleX, -0.4F, this.walkPhase);
        }

        // This check is separate from the walk branch, so the head pitch blend can apply on its
        // own.
        if (this.attackAmount > 0.0F) {
            this.head.rotateAngleX = ModelMath.lerpRotation(this.head.rotateAngleX, -0.58177644F, this.attackAmount);
        }
    }

    public PoseAnimator(final PartModel root) {
        super(root);
    }

    @Override
    public void setupAnim(final Entity entity, final float simpleWalk, final float moveSpeedAmount,
                        final float ticksExisted) {
        // Any entity other than a Cat fails this cast, and the same holds in render.
        this.applyPose((Cat) entity, simpleWalk, moveSpeedAmount, ticksExisted);
    }

    @Override
    public void render(final Entity entity, final float limbSwing,
                              final float simpleWalk, final float moveSpeedAmount,
                              final float netHeadYaw, final float headPitch) {
        // This reads the fields applyPose stored. Without a prior setupAnim it uses the amounts
        // from the last entity posed, or 0 before any.
        this.applyAttackPose((Cat) entity, limbSwing, simpleWalk, moveSpeedAmount, netHeadYaw, headPitch);
    }
}
