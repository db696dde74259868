/*
 * Builds and poses a rabbit model of eight parts. createBodyLayer defines head, body, two tails
 * and four legs under fixed names, and the constructor fetches those same names from the root, so
 * both lists must stay in step. setupAnim restores each pivot to its rest value, offsets some for
 * sprinting or sitting, and stores pose. render reads pose to swing legs and tail, so it acts on
 * whatever pose setupAnim last stored.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public class RabbitModel extends TwoPartModel {
    /**
     * Pose codes; render and setupAnim compare and assign them as bare numbers rather than through
     * these names.
     */
    private static final int POSE_RUNNING = 0;
    private static final int POSE_WALKING = 1;
    private static final int POSE_SITTING = 2;
    public static final int POSE_HOPPING = 3;
    private static final float ZERO = 0.0F;
    private static final float HEAD_HEIGHT = 16.0F;
    private static final float HEAD_DEPTH = -9.0F;
    private static final float HEAD_Y = 15.0F;
    private static final float HEAD_Z = -9.0F;
    private static final float BODY_Y = 12.0F;
    private static final float BODY_Z = -10.0F;
    private static final float TAIL1_Y = 15.0F;
    private static final float TAIL1_Z = 8.0F;
    private static final float TAIL2_Y = 20.0F;
    private static final float TAIL2_Z = 14.0F;
    public static final float LEG_Y = 18.0F;
    public static final float LEG_Z = 5.0F;
    public static final float FRONT_LEG_Y = 14.1F;
    private static final float FRONT_LEG_Z = -5.0F;
    private static final String TAIL1_NAME = "tail1";
    private static final String TAIL2_NAME = "tail2";
    public final PartModel leftHindLeg;
    public final PartModel rightHindLeg;
    public final PartModel leftFrontLeg;
    public final PartModel rightFrontLeg;
    public final PartModel tail1;
    public final PartModel tail2;
    public final PartModel head;
    public final PartModel body;
    /**
     * Starts as walking (1) until setupAnim assigns a pose.
     */
    public int pose = 1;

    public RabbitModel(PartModel root) {
        super(true, 10.0F, 4.0F);
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.tail1 = root.getChild("tail1");
        this.tail2 = root.getChild("tail2");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
    }

    /**
     * Each pivot given here matches the rest value setupAnim restores. The body is turned
     * 1.5707964 rad (90 degrees) about X, an angle render keeps; tail1 starts tilted 0.9 rad.
     */
    public static RecipeHolder createBodyLayer(Vec3F deformation) {
        RecipeHolder mesh = new RecipeHolder();
        TreeNodeBuilder root;
        (root = mesh.getRecipes())
                .addChild("head",
                        EffectBuilder.create()
                                .addNamedEntryShaped("main", -2.5F, -2.0F, -3.0F, 5.0F, 4.0F, 5.0F, deformation)
                                .addNamedEntryWithShape("nose", -1.5F, 0.0F, -4.0F, 3, 2, 2, deformation, 0, 24)
                                .addNamedEntryWithShape("ear1", -2.0F, -3.0F, 0.0F, 1, 1, 2, deformation, 0, 10)
                                .addNamedEntryWithShape("ear2", 1.0F, -3.0F, 0.0F, 1, 1, 2, deformation, 6, 10),
                        FloatBox.ofMin(0.0F, 15.0F, -9.0F)
                );
        root.addChild(
                "body",
                EffectBuilder.create().setSize(20, 0).addUnnamedEntryShaped(-2.0F, 3.0F, -8.0F, 4.0F, 16.0F, 6.0F, deformation),
                FloatBox.of(0.0F, 12.0F, -10.0F, 1.5707964F, 0.0F, 0.0F)
        );
        root.addChild(
                "tail1",
                EffectBuilder.create().setSize(0, 15).addUnnamedEntryShaped(-0.5F, 0.0F, 0.0F, 1.0F, 8.0F, 1.0F, deformation),
                FloatBox.of(0.0F, 15.0F, 8.0F, 0.9F, 0.0F, 0.0F)
        );
        root.addChild(
                "tail2",
                EffectBuilder.create().setSize(4, 15).addUnnamedEntryShaped(-0.5F, 0.0F, 0.0F, 1.0F, 8.0F, 1.0F, deformation),
                FloatBox.ofMin(0.0F, 20.0F, 14.0F)
        );
        // One builder serves both hind legs and only the pivot x differs, mirrored at plus and
        // minus 1.1; the front legs do the same at 1.2.
        EffectBuilder hindLeg =
                EffectBuilder.create().setSize(8, 13).addUnnamedEntryShaped(-1.0F, 0.0F, 1.0F, 2.0F, 6.0F, 2.0F, deformation);
        root.addChild("left_hind_leg", hindLeg, FloatBox.ofMin(1.1F, 18.0F, 5.0F));
        root.addChild("right_hind_leg", hindLeg, FloatBox.ofMin(-1.1F, 18.0F, 5.0F));
        EffectBuilder frontLeg =
                EffectBuilder.create().setSize(40, 0).addUnnamedEntryShaped(-1.0F, 0.0F, 0.0F, 2.0F, 10.0F, 2.0F, deformation);
        root.addChild("left_front_leg", frontLeg, FloatBox.ofMin(1.2F, 14.1F, -5.0F));
        root.addChild("right_front_leg", frontLeg, FloatBox.ofMin(-1.2F, 14.1F, -5.0F));
        return mesh;
    }

    @Override
    public Iterable getBodyParts() {
        return ImmutableList.of(this.head);
    }

    @Override
    public Iterable getHeadParts() {
        return ImmutableList.of(
                this.body,
                this.leftHindLeg,
                this.rightHindLeg,
                this.leftFrontLeg,
                this.rightFrontLeg,
                this.tail1,
                this.tail2
        );
    }

    @Override
    public void render(
            Entity entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // Angles arrive in degrees and are stored in radians.
        this.head.rotateAngleX = headPitch * MathUtils.DEG_TO_RAD_F;
        this.head.rotateAngleY = netHeadYaw * MathUtils.DEG_TO_RAD_F;
        // Pose 3 sets only the head, leaving body, legs and tail2 at their previous angles.
        if (this.pose != 3) {
            this.body.rotateAngleX = 1.5707964F;
            if (this.pose == 2) {
                // Sitting: phases are 0 and 0.3 for the hind legs and PI+0.3 and PI for the front
                // legs. The hind pair moves almost together and the front pair runs half a cycle
                // apart from it. limbSwing * 0.6662 completes a cycle every 2π/0.6662, about 9.43
                // units.
                this.leftHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * limbSwingAmount;
                this.rightHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + 0.3F) * limbSwingAmount;
                this.leftFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + MathUtils.PI_F + 0.3F) * limbSwingAmount;
                this.rightFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + MathUtils.PI_F) * limbSwingAmount;
                // tail2 swings around 1.7278761 rad (99 degrees) with amplitude 0.31415927, π/10,
                // times limbSwingAmount.
                this.tail2.rotateAngleX = 1.7278761F + 0.31415927F * MathUtils.fastCos(limbSwing) * limbSwingAmount;
            } else {
                // Walking and running use a diagonal gait: left hind with right front, right hind
                // with left front half a cycle later. At limbSwing 0 and amount 1, left hind sits
                // at 1 rad and right hind at -1.
                this.leftHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * limbSwingAmount;
                this.rightHindLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
                this.leftFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
                this.rightFrontLeg.rotateAngleX = MathUtils.fastCos(limbSwing * 0.6662F) * limbSwingAmount;
                // Walking swings tail2 by up to π/4; any other pose reaching here, such as
                // running, uses 0.15π.
                if (this.pose == 1) {
                    this.tail2.rotateAngleX = 1.7278761F + 0.7853982F * MathUtils.fastCos(limbSwing) * limbSwingAmount;
                } else {
                    this.tail2.rotateAngleX = 1.7278761F + 0.47123894F * MathUtils.fastCos(limbSwing) * limbSwingAmount;
                }
            }
        }
    }

    /**
     * Pivots are reset on each call because the sprint branch adds to them with +=; without the
     * reset, the offsets would pile up every frame.
     */
    @Override
    public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        this.body.rotationPointY = 12.0F;
        this.body.rotationPointZ = -10.0F;
        this.head.rotationPointY = 15.0F;
        this.head.rotationPointZ = -9.0F;
        this.tail1.rotationPointY = 15.0F;
        this.tail1.rotationPointZ = 8.0F;
        this.tail2.rotationPointY = 20.0F;
        this.tail2.rotationPointZ = 14.0F;
        this.leftFrontLeg.rotationPointY = 14.1F;
        this.leftFrontLeg.rotationPointZ = -5.0F;
        this.rightFrontLeg.rotationPointY = 14.1F;
        this.rightFrontLeg.rotationPointZ = -5.0F;
        this.leftHindLeg.rotationPointY = 18.0F;
        this.leftHindLeg.rotationPointZ = 5.0F;
        this.rightHindLeg.rotationPointY = 18.0F;
        this.rightHindLeg.rotationPointZ = 5.0F;
        this.tail1.rotateAngleX = 0.9F;
        // Sprinting is checked first, so a rabbit that is also sitting takes pose 0. The sprint
        // branch moves tail2 from (20, 14) to (16, 16).
        if (entity.isSprinting()) {
            this.body.rotationPointY += 1.0F;
            this.head.rotationPointY += 2.0F;
            this.tail1.rotationPointY += 1.0F;
            this.tail2.rotationPointY += -4.0F;
            this.tail2.rotationPointZ += 2.0F;
            // If render runs after this, its tail2 angle replaces the 1.5707964 set here, since
            // poses 0 and 2 both reach render's tail2 lines.
            this.tail1.rotateAngleX = 1.5707964F;
            this.tail2.rotateAngleX = 1.5707964F;
            this.pose = 0;
        } else if (entity.isSitting()) {
            // Sitting lifts tail2 to tail1's height, 15, and moves it 2 back to z 16.
            this.tail2.rotationPointY = this.tail1.rotationPointY;
            this.tail2.rotationPointZ += 2.0F;
            this.tail1.rotateAngleX = 1.5707964F;
            this.tail2.rotateAngleX = 1.5707964F;
            this.pose = 2;
        } else {

            this.pose = 1;
        }
    }
}
