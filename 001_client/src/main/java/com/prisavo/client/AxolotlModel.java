/*
 * Builds and poses a ten-part axolotl mesh. createBodyLayer defines a body with a head, four legs
 * and a tail, plus three gills under the head, on a 64 by 64 texture, and the constructor looks up
 * the same names in the root it is given. Each animate call first loads the entity's last stored
 * rotations, then runs one motion routine chosen from the entity's state, and ends by writing
 * every part's rotations back into the entity's map. Most routines ease each angle part of the way
 * toward a target, so that per-entity map is what carries motion smoothly from frame to frame.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.Map;

public final class AxolotlModel extends TwoPartModel {

    /**
     * Both left legs take this as their X target in attackAnim, and mirrorLegs passes it on to the
     * right legs.
     */
    public static final float SCALE_FACTOR = 1.8849558F;
    /**
     * Each part field is set once in the constructor, and storePose and resetOrRestorePose use it
     * every frame.
     */
    private final PartModel tail;
    private final PartModel leftHindLeg;
    private final PartModel rightHindLeg;
    private final PartModel leftFrontLeg;
    private final PartModel rightFrontLeg;
    private final PartModel body;
    private final PartModel head;
    private final PartModel topGills;
    private final PartModel leftGills;
    private final PartModel rightGills;

    /**
     * The root must come from createBodyLayer's tree: head, legs and tail are read as children of
     * body, and the gills as children of head, so these names and this nesting have to match the
     * addChild calls.
     */
    public AxolotlModel(PartModel root) {
        super(true, 8.0F, 3.35F);

        this.body = root.getChild("body");
        this.head = this.body.getChild("head");
        this.rightHindLeg = this.body.getChild("right_hind_leg");
        this.leftHindLeg = this.body.getChild("left_hind_leg");
        this.rightFrontLeg = this.body.getChild("right_front_leg");
        this.leftFrontLeg = this.body.getChild("left_front_leg");
        this.tail = this.body.getChild("tail");
        this.topGills = this.head.getChild("top_gills");
        this.leftGills = this.head.getChild("left_gills");
        this.rightGills = this.head.getChild("right_gills");
    }

    public static RegionFactory createBodyLayer() {
        final RecipeHolder holder = new RecipeHolder();
        TreeNodeBuilder treenode = holder.getRecipes();
        // The Y of 20 in this part's placement is the same value resetOrRestorePose writes to
        // body.rotationPointY every frame; the second entry has zero width, a flat fin along the
        // body.
        treenode = treenode.addChild("body", EffectBuilder.create().setSize(0, 11).addUnnamedEntry(-4.0F, -2.0F, -9.0F, 8.0F, 4.0F, 10.0F).setSize(2, 17).addUnnamedEntry(0.0F, -3.0F, -8.0F, 0.0F, 5.0F, 9.0F), FloatBox.ofMin(0.0F, 20.0F, 5.0F));
        // Is 0.001 on each axis and is passed to every shaped entry below, several of which have a
        // zero dimension.
        final Vec3F expand2 = new Vec3F(1.0E-3F);
        TreeNodeBuilder treenode2 = treenode.addChild("head", EffectBuilder.create().setSize(0, 1).addUnnamedEntryShaped(-4.0F, -3.0F, -5.0F, 8.0F, 5.0F, 5.0F, expand2), FloatBox.ofMin(0.0F, 0.0F, -9.0F));
        // Each gill entry has zero depth, and the left and right entries cover mirrored X ranges,
        // -3 to 0 and 0 to 3.
        final EffectBuilder importantTopGills = EffectBuilder.create().setSize(3, 37).addUnnamedEntryShaped(-4.0F, -3.0F, 0.0F, 8.0F, 3.0F, 0.0F, expand2);
        final EffectBuilder importantLeftGills = EffectBuilder.create().setSize(0, 40).addUnnamedEntryShaped(-3.0F, -5.0F, 0.0F, 3.0F, 7.0F, 0.0F, expand2);
        final EffectBuilder importantRightGills = EffectBuilder.create().setSize(11, 40).addUnnamedEntryShaped(0.0F, -5.0F, 0.0F, 3.0F, 7.0F, 0.0F, expand2);
        treenode2.addChild("top_gills", importantTopGills, FloatBox.ofMin(0.0F, -3.0F, -1.0F));
        treenode2.addChild("left_gills", importantLeftGills, FloatBox.ofMin(-4.0F, 0.0F, -1.0F));
        treenode2.addChild("right_gills", importantRightGills, FloatBox.ofMin(4.0F, 0.0F, -1.0F));
        // Each leg builder is used by two addChild calls, so the hind and front legs on one side
        // share one shape and differ only in placement; the two shapes differ only in their X
        // start, -1 versus -2.
        final EffectBuilder importantLeftLeg = EffectBuilder.create().setSize(2, 13).addUnnamedEntryShaped(-1.0F, 0.0F, 0.0F, 3.0F, 5.0F, 0.0F, expand2);
        final EffectBuilder importantRightLeg = EffectBuilder.create().setSize(2, 13).addUnnamedEntryShaped(-2.0F, 0.0F, 0.0F, 3.0F, 5.0F, 0.0F, expand2);
        treenode.addChild("right_hind_leg", importantRightLeg, FloatBox.ofMin(-3.5F, 1.0F, -1.0F));
        treenode.addChild("left_hind_leg", importantLeftLeg, FloatBox.ofMin(3.5F, 1.0F, -1.0F));
        treenode.addChild("right_front_leg", importantRightLeg, FloatBox.ofMin(-3.5F, 1.0F, -8.0F));
        treenode.addChild("left_front_leg", importantLeftLeg, FloatBox.ofMin(3.5F, 1.0F, -8.0F));
        // The tail is a flat fin with zero width, 5 tall and 12 long.
        treenode.addChild("tail", EffectBuilder.create().setSize(2, 19).addUnnamedEntry(0.0F, -3.0F, 0.0F, 0.0F, 5.0F, 12.0F), FloatBox.ofMin(0.0F, 0.0F, 1.0F));
        return RegionFactory.of(holder, 64, 64);
    }

    @Override
    public Iterable getBodyParts() {
        return ImmutableList.of();
    }

    /**
     * Body is the only part returned from either list; head, legs, tail and gills are all its
     * descendants.
     */
    @Override
    public Iterable getHeadParts() {
        return ImmutableList.of(this.body);
    }

    public void animate(final Axolotl entity, final float limbAngle, final float limbDistance, final float animationProgress, final float headYaw, final float headPitch) {
        // Must run first, because it resets the pivots and loads last frame's rotations, which the
        // routines then ease from.
        this.resetOrRestorePose(entity, headYaw, headPitch);
        // Playing dead takes priority over the water and ground checks.
        if (entity.isPlayingDead()) {
            this.playDeadAnim(headYaw);
            this.storePose(entity);
        } else {
            // True when horizontal speed squared exceeds 1.0E-7, when either rotation differs from
            // its previous-tick value, or when X or Z changed; a change in Y alone does not set
            // it.
            final boolean isInWater = entity.getDeltaMovement().horizontalDistanceSqr() > 1.0E-7 || entity.getXRot() != entity.xRotO || entity.getYRot() != entity.yRotO || entity.xo != entity.getX() || entity.zo != entity.getZ();
            // In water or a bubble column, a true flag selects attackAnim and a false one
            // floatAnim.
            if (entity.isInWaterOrBubble()) {
                if (isInWater) {
                    this.attackAnim(animationProgress, headPitch);
                } else {
                    this.floatAnim(animationProgress);
                }
                this.storePose(entity);
            } else {
                // On the ground, a true flag selects swimAnim and a false one idleAnim; off the
                // ground and out of water no routine runs, so the restored rotations are stored
                // back unchanged.
                if (entity.isOnGround()) {
                    if (isInWater) {
                        this.swimAnim(animationProgress, headYaw);
                    } else {
                        this.idleAnim(animationProgress, headYaw);
                    }
                }
                this.storePose(entity);
            }
        }
    }

    // Saves the current rotations on the entity so the next frame eases from them.
    private void storePose(final Axolotl entity) {
        // These keys must equal the ones resetOrRestorePose reads; all ten are written on every
        // call.
        final Map<String, Vector3f> poseEntries = entity.getEntries();
        poseEntries.put("body", this.snapshotPart(this.body));
        poseEntries.put("head", this.snapshotPart(this.head));
        poseEntries.put("right_hind_leg", this.snapshotPart(this.rightHindLeg));
        poseEntries.put("left_hind_leg", this.snapshotPart(this.leftHindLeg));
        poseEntries.put("right_front_leg", this.snapshotPart(this.rightFrontLeg));
        poseEntries.put("left_front_leg", this.snapshotPart(this.leftFrontLeg));
        poseEntries.put("tail", this.snapshotPart(this.tail));
        poseEntries.put("top_gills", this.snapshotPart(this.topGills));
        poseEntries.put("left_gills", this.snapshotPart(this.leftGills));
        poseEntries.put("right_gills", this.snapshotPart(this.rightGills));
    }

    private Vector3f snapshotPart(final PartModel part) {
        // A new Vector3f is made per call, so later edits to the part do not change the stored
        // values.
        return new Vector3f(part.rotateAngleX, part.rotateAngleY, part.rotateAngleZ);
    }

    private void applySnapshot(final PartModel part, final Vector3f snapshot) {
        part.setRotationAngles(snapshot.getX(), snapshot.getY(), snapshot.getZ());
    }

    private void resetOrRestorePose(final Axolotl entity, final float yaw, final float pitch) {
        // Resetting the pivots undoes the offsets that floatAnim and attackAnim subtract from
        // body.rotationPointY, which would otherwise pile up frame after frame.
        this.body.rotationPointX = 0.0f;
        this.head.rotationPointY = 0.0f;
        this.body.rotationPointY = 20.0f;
        final Map<String, Vector3f> poseEntries = entity.getEntries();
        // With an empty map, the body takes the given pitch and yaw converted to radians and every
        // other part starts at zero, so easing starts from rest.
        if (poseEntries.isEmpty()) {
            this.body.setRotationAngles(pitch * MathUtils.DEG_TO_RAD_F, yaw * MathUtils.DEG_TO_RAD_F, 0.0f);
            this.head.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.leftHindLeg.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.rightHindLeg.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.leftFrontLeg.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.rightFrontLeg.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.leftGills.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.rightGills.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.topGills.setRotationAngles(0.0f, 0.0f, 0.0f);
            this.tail.setRotationAngles(0.0f, 0.0f, 0.0f);
        } else {
            // Otherwise all ten saved rotations are put back, so each routine eases from where the
            // previous frame left each part.
            this.applySnapshot(this.body, poseEntries.get("body"));
            this.applySnapshot(this.head, poseEntries.get("head"));
            this.applySnapshot(this.leftHindLeg, poseEntries.get("left_hind_leg"));
            this.applySnapshot(this.rightHindLeg, poseEntries.get("right_hind_leg"));
            this.applySnapshot(this.leftFrontLeg, poseEntries.get("left_front_leg"));
            this.applySnapshot(this.rightFrontLeg, poseEntries.get("right_front_leg"));
            this.applySnapshot(this.leftGills, poseEntries.get("left_gills"));
            this.applySnapshot(this.rightGills, poseEntries.get("right_gills"));
            this.applySnapshot(this.topGills, poseEntries.get("top_gills"));
            this.applySnapshot(this.tail, poseEntries.get("tail"));
        }
    }

    // Moves an angle 5% of the way toward its target.
    private float approach(final float current, final float target) {
        return this.lerpValue(0.05f, current, target);
    }

    /**
     * Every easing step goes through MathUtils.lerpAngle; approach fixes delta at 0.05, while body
     * X uses 0.2 in idle and swim and 0.1 in attack.
     */
    private float lerpValue(final float delta, final float start, final float end) {
        return MathUtils.lerpAngle(delta, start, end);
    }

    private void setTargetRotation(final PartModel part, final float targetX, final float targetY, final float targetZ) {
        // Each call reads the part's current angles, so repeated calls keep closing 5% of the
        // remaining gap: from 0 toward 1.0 it gives 0.05, then 0.0975.
        part.setRotationAngles(this.approach(part.rotateAngleX, targetX), this.approach(part.rotateAngleY, targetY), this.approach(part.rotateAngleZ, targetZ));
    }

    private void idleAnim(final float animationProgress, final float headYaw) {
        final float scaledTime = animationProgress * 0.09f;
        final float sin = MathUtils.fastSinUnwrapped(scaledTime);
        final float adjustedSin = MathUtils.fastCos(scaledTime);
        // With sin = 1, sinMappedHead is -1, so the head X target is 0.09 and the tail Y target is
        // -0.2; at sin = 0 both become 0 and -0.1.
        final float sinMappedHead = sin * sin - 2.0f * sin;
        final float sinMappedGills = (adjustedSin * adjustedSin - 3.0f * sin) * 0.05f;
        this.head.rotateAngleX = this.approach(this.head.rotateAngleX, -0.09f * sinMappedHead);
        this.head.rotateAngleY = this.approach(this.head.rotateAngleY, 0.0f);
        this.head.rotateAngleZ = this.approach(this.head.rotateAngleZ, -0.2f);
        this.tail.rotateAngleY = this.approach(this.tail.rotateAngleY, -0.1f + 0.1f * sinMappedHead);
        // Top gills update first, left gills then chase the negative of that new angle and right
        // gills the negative of the left's, so the order of these three lines sets the chain.
        this.topGills.rotateAngleX = this.approach(this.topGills.rotateAngleX, 0.6f + sinMappedGills);
        this.leftGills.rotateAngleY = this.approach(this.leftGills.rotateAngleY, -this.topGills.rotateAngleX);
        this.rightGills.rotateAngleY = this.approach(this.rightGills.rotateAngleY, -this.leftGills.rotateAngleY);
        // Only the left legs get targets here; mirrorLegs runs afterward so the right legs follow
        // the freshly eased left values.
        this.setTargetRotation(this.leftHindLeg, 1.1f, 1.0f, 0.0f);
        this.setTargetRotation(this.leftFrontLeg, 0.8f, 2.3f, -0.5f);
        this.mirrorLegs();
        // Body X levels out at the faster 0.2 rate, while body Y follows headYaw in radians at the
        // normal rate.
        this.body.rotateAngleX = this.lerpValue(0.2f, this.body.rotateAngleX, 0.0f);
        this.body.rotateAngleY = this.approach(this.body.rotateAngleY, headYaw * MathUtils.DEG_TO_RAD_F);
        this.body.rotateAngleZ = this.approach(this.body.rotateAngleZ, 0.0f);
    }

    private void swimAnim(final float animationProgress, final float headYaw) {
        final float scaledTime = animationProgress * 0.11f;
        // Both sin and adjustedSin hold the cosine; with it at 1, legOffset is (1 - 2) / 5 = -0.2,
        // giving hind Y targets 1.7 and -0.8, and at -1 it is 0.6, giving 0.9 and -1.6.
        final float sin = MathUtils.fastCos(scaledTime);
        final float adjustedSin = sin;
        final float legOffset = (adjustedSin * adjustedSin - 2.0f * sin) / 5.0f;
        final float armOffset = 0.7f * adjustedSin;
        this.head.rotateAngleX = this.approach(this.head.rotateAngleX, 0.0f);
        this.head.rotateAngleY = this.approach(this.head.rotateAngleY, 0.09f * sin);
        this.head.rotateAngleZ = this.approach(this.head.rotateAngleZ, 0.0f);
        // The tail follows the head's just-updated Y, so it swings with the head sway.
        this.tail.rotateAngleY = this.approach(this.tail.rotateAngleY, this.head.rotateAngleY);
        this.topGills.rotateAngleX = this.approach(this.topGills.rotateAngleX, 0.6f - 0.08f * (adjustedSin * adjustedSin + 2.0f * MathUtils.fastSinUnwrapped(scaledTime)));
        this.leftGills.rotateAngleY = this.approach(this.leftGills.rotateAngleY, -this.topGills.rotateAngleX);
        this.rightGills.rotateAngleY = this.approach(this.rightGills.rotateAngleY, -this.leftGills.rotateAngleY);
        this.setTargetRotation(this.leftHindLeg, 0.9424779f, 1.5f - legOffset, -0.1f);
        this.setTargetRotation(this.leftFrontLeg, 1.0995574f, 1.5707964f - armOffset, 0.0f);
        // The right legs are set directly instead of through mirrorLegs: they copy the left X, but
        // their Y targets come from their own formulas shifted by the same offsets, and right hind
        // Z goes to 0 while left hind Z goes to -0.1.
        this.setTargetRotation(this.rightHindLeg, this.leftHindLeg.rotateAngleX, -1.0f - legOffset, 0.0f);
        this.setTargetRotation(this.rightFrontLeg, this.leftFrontLeg.rotateAngleX, -1.5707964f - armOffset, 0.0f);
        this.body.rotateAngleX = this.lerpValue(0.2f, this.body.rotateAngleX, 0.0f);
        this.body.rotateAngleY = this.approach(this.body.rotateAngleY, headYaw * MathUtils.DEG_TO_RAD_F);
        this.body.rotateAngleZ = this.approach(this.body.rotateAngleZ, 0.0f);
    }

    private void floatAnim(final float animationProgress) {
        // With sinMapped at 1, the body X target is -0.075, left gills -0.49 and tail 0.5; at -1
        // they become -0.225, 0.11 and -0.5.
        final float scaledTime = animationProgress * 0.075f;
        final float sinMapped = MathUtils.fastCos(scaledTime);
        final float sinUnwrapped = MathUtils.fastSinUnwrapped(scaledTime) * 0.15f;
        this.body.rotateAngleX = this.approach(this.body.rotateAngleX, -0.15f + 0.075f * sinMapped);
        // Because the pivot was reset to 20 this frame, the body bobs within 0.15 of 20 instead of
        // drifting.
        this.body.rotationPointY -= sinUnwrapped;
        // The head eases toward the negative of the body's pitch, keeping it nearer level as the
        // body tilts.
        this.head.rotateAngleX = this.approach(this.head.rotateAngleX, -this.body.rotateAngleX);
        this.topGills.rotateAngleX = this.approach(this.topGills.rotateAngleX, 0.2f * sinMapped);
        this.leftGills.rotateAngleY = this.approach(this.leftGills.rotateAngleY, -0.3f * sinMapped - 0.19f);
        this.rightGills.rotateAngleY = this.approach(this.rightGills.rotateAngleY, -this.leftGills.rotateAngleY);
        this.setTargetRotation(this.leftHindLeg, 2.3561945f - sinMapped * 0.11f, 0.47123894f, 1.7278761f);
        this.setTargetRotation(this.leftFrontLeg, 0.7853982f - sinMapped * 0.2f, 2.042035f, 0.0f);
        this.mirrorLegs();
        this.tail.rotateAngleY = this.approach(this.tail.rotateAngleY, 0.5f * sinMapped);
        this.head.rotateAngleY = this.approach(this.head.rotateAngleY, 0.0f);
        this.head.rotateAngleZ = this.approach(this.head.rotateAngleZ, 0.0f);
    }

    private void attackAnim(final float animationProgress, final float headPitch) {
        final float scaledTime = animationProgress * 0.33f;
        final float sinUnwrapped = MathUtils.fastSinUnwrapped(scaledTime);
        final float sinMapped = MathUtils.fastCos(scaledTime);
        final float headAngle = 0.13f * sinUnwrapped;
        this.body.rotateAngleX = this.lerpValue(0.1f, this.body.rotateAngleX, headPitch * MathUtils.DEG_TO_RAD_F + headAngle);
        // Head X is set outright, not eased: with sinUnwrapped at 1, headAngle is 0.13 and head X
        // becomes -0.234, against the 0.13 added to the body's target.
        this.head.rotateAngleX = -headAngle * 1.8f;
        // Also an offset from the reset pivot, here up to 0.45 either way.
        this.body.rotationPointY -= 0.45f * sinMapped;
        this.topGills.rotateAngleX = this.approach(this.topGills.rotateAngleX, -0.5f * sinUnwrapped - 0.8f);
        this.leftGills.rotateAngleY = this.approach(this.leftGills.rotateAngleY, 0.3f * sinUnwrapped + 0.9f);
        this.rightGills.rotateAngleY = this.approach(this.rightGills.rotateAngleY, -this.leftGills.rotateAngleY);
        // The tail runs at 0.9 times the frequency, so it drifts out of phase with the other
        // parts.
        this.tail.rotateAngleY = this.approach(this.tail.rotateAngleY, 0.3f * MathUtils.fastCos(0.9f * scaledTime));
        // X and Z targets are fixed and only Y swings; mirrorLegs then gives the right legs the
        // same X and negated Y and Z.
        this.setTargetRotation(this.leftHindLeg, SCALE_FACTOR, -0.4f * sinUnwrapped, 1.5707964f);
        this.setTargetRotation(this.leftFrontLeg, SCALE_FACTOR, -0.2f * sinMapped - 0.1f, 1.5707964f);
        this.mirrorLegs();
        this.head.rotateAngleY = this.approach(this.head.rotateAngleY, 0.0f);
        this.head.rotateAngleZ = this.approach(this.head.rotateAngleZ, 0.0f);
    }

    private void playDeadAnim(final float headYaw) {
        // All targets here are fixed and none depend on time; the body rolls toward 0.35 on Z
        // while body Y still follows headYaw.
        this.setTargetRotation(this.leftHindLeg, 1.4137167f, 1.0995574f, 0.7853982f);
        this.setTargetRotation(this.leftFrontLeg, 0.7853982f, 2.042035f, 0.0f);
        this.body.rotateAngleX = this.approach(this.body.rotateAngleX, -0.15f);
        this.body.rotateAngleZ = this.approach(this.body.rotateAngleZ, 0.35f);
        this.mirrorLegs();
        this.body.rotateAngleY = this.approach(this.body.rotateAngleY, headYaw * MathUtils.DEG_TO_RAD_F);
        this.head.rotateAngleX = this.approach(this.head.rotateAngleX, 0.0f);
        this.head.rotateAngleY = this.approach(this.head.rotateAngleY, 0.0f);
        this.head.rotateAngleZ = this.approach(this.head.rotateAngleZ, 0.0f);
        this.tail.rotateAngleY = this.approach(this.tail.rotateAngleY, 0.0f);
        this.setTargetRotation(this.topGills, 0.0f, 0.0f, 0.0f);
        this.setTargetRotation(this.leftGills, 0.0f, 0.0f, 0.0f);
        this.setTargetRotation(this.rightGills, 0.0f, 0.0f, 0.0f);
    }

    private void mirrorLegs() {
        // Reads the left legs' already eased angles, so it must run after their setTargetRotation
        // calls and the right legs trail them by a step.
        this.setTargetRotation(this.rightHindLeg, this.leftHindLeg.rotateAngleX, -this.leftHindLeg.rotateAngleY, -this.leftHindLeg.rotateAngleZ);
        this.setTargetRotation(this.rightFrontLeg, this.leftFrontLeg.rotateAngleX, -this.leftFrontLeg.rotateAngleY, -this.leftFrontLeg.rotateAngleZ);
    }

    @Override
    public void render(final Entity entity, final float ignoredLimbDistance, final float ignoredLimbAngle, final float bodyYaw, final float netHeadYaw, final float headPitch) {
        // The cast throws ClassCastException for any entity that is not an Axolotl.
        this.animate((Axolotl) entity, ignoredLimbDistance, ignoredLimbAngle, bodyYaw, netHeadYaw, headPitch);
    }
}
