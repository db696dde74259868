/*
 * A quadruped model for sheep: createBodyLayer adds its own head and body on top of the base
 * quadruped layer, and the fur layer reuses that same shape. The entry points cross over.
 * setupAnim(Entity, …) reaches prepareMobModel, which runs the parent's setupAnim and then sets
 * head height and caches the bob value. render(Entity, …) reaches the Sheep setupAnim, which runs
 * the parent's render and then writes the cached bob as head pitch.
 */
package com.prisavo.client;

public final class SmallQuadrupedModel extends QuadrupedModel {
    /**
     * Written by prepareMobModel and read as head pitch by the Sheep setupAnim; it keeps its last
     * value until the next prepare.
     */
    private float bobAmount;

    public static RegionFactory createBodyLayer() {
        RecipeHolder localMeshDefinition = QuadrupedModel.createLayer(12, Vec3F.ZERO);
        TreeNodeBuilder partDefinition = localMeshDefinition.getRecipes();
        partDefinition.addChild(
            "head",
            EffectBuilder.create()
                .setSize(0, 0)
                .addUnnamedEntry(-3.0F, -4.0F, -6.0F, 6.0F, 6.0F, 8.0F),
            FloatBox.ofMin(0.0F, 6.0F, -8.0F)
        );

        // The quarter turn about X turns the body's 16-long Y extent toward Z.
        partDefinition.addChild(
            "body",
            EffectBuilder.create()
                .setSize(28, 8)
                .addUnnamedEntry(-4.0F, -10.0F, -7.0F, 8.0F, 16.0F, 6.0F),
            FloatBox.of(0.0F, 5.0F, 2.0F, (float)Math.PI / 2F, 0.0F, 0.0F)
        );

        return RegionFactory.of(localMeshDefinition, 64, 32);
    }

    /**
     * The layer of the sheep's fur. The code gives no fur shape of its own: the fur takes the
     * body's parts.
     */
    public static RegionFactory createFurLayer() {
        return createBodyLayer();
    }

    public void prepareMobModel(Sheep entitySheep, float limbSwing, float limbSwingAmount, float ageInTicks) {
        super.setupAnim(entitySheep, limbSwing, limbSwingAmount, ageInTicks);
        // An eat scale of 0 keeps the head pivot at 6, and a scale of 1 adds 9 to put it at 15.
        this.head.rotationPointY = 6.0F + entitySheep.getEatAnimationScale(ageInTicks) * 9.0F;
        this.bobAmount = entitySheep.getHeadRotation(ageInTicks);
    }

    /**
     * Pitch cached by prepareMobModel overrides the parent's. setupAnim must therefore run
     * before render each frame, or a stale value is applied.
     */
    public void setupAnim(Sheep entitySheep, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.render(entitySheep, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        this.head.rotateAngleX = this.bobAmount;
    }

    public SmallQuadrupedModel(PartModel localPart) {
        super(localPart, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The cast throws ClassCastException for any entity that is not a Sheep.
        this.setupAnim((Sheep)entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
    }

    @Override
    public void setupAnim(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks) {
        // The same cast applies here; a non-Sheep entity fails before any pose is set.
        this.prepareMobModel((Sheep)entity, limbSwing, limbSwingAmount, ageInTicks);
    }
}
