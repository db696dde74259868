/*
 * Builds layer definitions for a humanoid model with a hat and a rim part, and animates and
 * toggles that model at runtime. Both factory methods start from BipedModel.createBodyLayer and
 * add parts by name. The constructor then looks up hat_rim under the hat part, so any definition
 * this model is baked from needs that child. The animation entry points cast the entity to Zombie
 * and route through renderModel.
 */
package com.prisavo.client;

/** Humanoid model with a hat and a hat rim whose visibility can be toggled. */
public final class HatModel extends BipedModel implements ToggleListener {
    /**
     * Looked up once in the constructor, then shown or hidden together with the head and hat in
     * onToggled.
     */
    private final PartModel hatRim;

    public HatModel(PartModel modelPart) {
        super(modelPart);
        this.hatRim = this.hat.getChild("hat_rim");
    }

    public static RegionFactory createHatModel(){
        // The base layer comes from createBodyLayer with Vec3F.ZERO. Each part below sets its own
        // cubes and texture offsets.
        RecipeHolder meshDefinition = BipedModel.createBodyLayer(Vec3F.ZERO, 0.0f);
        TreeNodeBuilder partDefinition = meshDefinition.getRecipes();


        // The head holds two cubes: the 8x10x8 head at texture offset 0,0 and a 2x4x2 cube at
        // 24,0.
        partDefinition.addChild(
                "head",
                new EffectBuilder()
                        .setSize(0,0)
                        .addUnnamedEntry(-4.0f,-10.0f,-4.0f,8.0f,10.0f,8.0f)
                        .setSize(24,0)
                        .addUnnamedEntry(-1.0f,-3.0f,-6.0f,2.0f,4.0f,2.0f),
                FloatBox.EMPTY
                );

        // The hat repeats the head's 8x10x8 cube, inflated by 0.5 per axis, at texture offset
        // 32,0. The rim is a 16x16x1 slab added as a child of the hat part.
        partDefinition.addChild(
                "hat",
                EffectBuilder
                        .create()
                        .setSize(32,0)
                        .addUnnamedEntryShaped(
                                -4.0f,-10.0f,-4.0f,
                                8.0f,10.0f,8.0f,
                                new Vec3F(0.5f)
                        ),
                FloatBox.EMPTY) //Copy of the head geometry, extruded
                .addChild(
                        "hat_rim",
                        EffectBuilder.create()
                                .setSize(30,47)
                                .addUnnamedEntry(-8.0f,-8.0f,-6.0f,16.0f,16.0f,1.0f),
                        FloatBox.ofMax(-1.5707964f,0f,0f)
                );

        // The body has the 8x12x6 torso plus an 8x18x6 cube inflated by 0.05, taken from texture
        // offset 0,38.
        partDefinition.addChild(
                "body",
                EffectBuilder.create()
                        .setSize(16,20)
                        .addUnnamedEntry(-4.0f,0.0f,-3.0f,8.0f,12.0f,6.0f)
                        .setSize(0,38)
                        .addUnnamedEntryShaped(-4.0f,0.0f,-3.0f,8.0f,18.0f,6.0f,new Vec3F(0.05f)),
                FloatBox.EMPTY
        );

        // The right arm cube starts at x -3 and the left at -1, paired with the FloatBox x values
        // -5 and 5, so the two 4-wide arms mirror each other.
        partDefinition.addChild(
                "right_arm",
                EffectBuilder
                        .create()
                        .setSize(44,22)
                        .addUnnamedEntry(
                                -3.0f,-2.0f,-2.0f,
                                4.0f,12.0f,4.0f
                        ),
                FloatBox.ofMin(-5.0f, 2.0f, 0.0f)
        );

        // Only the left limbs call enableGlow before adding their cube.
        partDefinition.addChild(
                "left_arm",
                EffectBuilder
                        .create()
                        .setSize(44,22)
                        .enableGlow()
                        .addUnnamedEntry(
                                -1.0f,-2.0f,-2.0f,
                                4.0f,12.0f,4.0f
                        ),
                FloatBox.ofMin(5.0f, 2.0f, 0.0f)
        );

        partDefinition.addChild(
                "right_leg",
                EffectBuilder
                        .create()
                        .setSize(0,22)
                        .addUnnamedEntry(
                                -2.0f,0.0f,-2.0f,
                                4.0f,12.0f,4.0f
                        ),
                FloatBox.ofMin(-2.0f, 12.0f, 0.0f)
        );

        partDefinition.addChild(
                "left_leg",
                EffectBuilder
                        .create()
                        .setSize(0,22)
                        .enableGlow()
                        .addUnnamedEntry(
                                -2.0f,0.0f,-2.0f,
                                4.0f,12.0f,4.0f
                        ),
                FloatBox.ofMin(2.0f, 12.0f, 0.0f)
        );
        // The 64 by 64 texture leaves room for parts read from rows 38 and 47, beyond the 32 rows
        // the armour layer uses.
        return RegionFactory.of(meshDefinition, 64, 64);
    }

    public static RegionFactory createArmorModel(Vec3F size){
        // Armour variant: the head cube is inflated by size, while the body and legs are inflated
        // by size.offset(0.1f), so they get a different inflation from the head.
        RecipeHolder meshDefinition = BipedModel.createBodyLayer(size, 0.0F);
        TreeNodeBuilder partDefinition = meshDefinition.getRecipes();
        partDefinition.addChild(
                "head",
                EffectBuilder
                        .create()
                        .setSize(0,0)
                        .addUnnamedEntryShaped(-4.0f,-10.0f,-4.0f,8.0f,8.0f,8.0f,size),
                FloatBox.EMPTY
        );
        partDefinition.addChild(
                "body",
                EffectBuilder
                        .create()
                        .setSize(16,16)
                        .addUnnamedEntryShaped(-4.0f,0.0f,-2.0f,8.0f,12.0f,4.0f,size.offset(0.1f)),
                FloatBox.EMPTY
        );

        partDefinition.addChild(
                "right_leg",
                EffectBuilder
                        .create()
                        .setSize(0,16)
                        .addUnnamedEntryShaped(
                                -2.0f,0.0f,-2.0f,
                                4.0f,12.0f,4.0f,
                                size.offset(0.1f)
                        ),
                FloatBox.ofMin(-2.0f, 12.0f, 0.0f)
        );

        partDefinition.addChild(
                "left_leg",
                EffectBuilder
                        .create()
                        .setSize(0,16)
                        .enableGlow()
                        .addUnnamedEntryShaped(
                                -2.0f,0.0f,-2.0f,
                                4.0f,12.0f,4.0f,
                                size.offset(0.1f)
                        ),
                FloatBox.ofMin(2.0f, 12.0f, 0.0f)
        );

        // This method adds no hat, so getChild relies on the hat part that createBodyLayer
        // produced.
        partDefinition.getChild("hat").addChild(
                "hat_rim",
                EffectBuilder.create(),
                FloatBox.EMPTY
        );//empty rim so the hat always has a "hat_rim" child

        return RegionFactory.of(meshDefinition,64,32);
    }

    public void renderModel(final Zombie entity, final float p_102637_, final float p_102638_, final float p_102639_, final float p_102640_, final float p_102641_) {
        // Calls the superclass version directly, because calling this class's applyAnimations
        // would loop back into renderModel.
        super.applyAnimations(entity, p_102637_, p_102638_, p_102639_, p_102640_, p_102641_);
        PiglinArmPoses.animateCrossbowRaise(this.leftArm, this.rightArm, entity.isAggressive(), this.attackTime, p_102639_);
    }

    @Override
    public void onToggled(final boolean toggle) {
        // All three parts share one flag, so the hat and rim are never shown without the head.
        this.head.visible = toggle;
        this.hat.visible = toggle;
        this.hatRim.visible = toggle;
    }

    @Override
    public void applyAnimations(LivingEntity entity, float p_102637_, float p_102638_, float p_102639_, float p_102640_, float p_102641_) {
        // Because of the cast, any entity that is not a Zombie throws ClassCastException, both
        // here and in render.
        renderModel((Zombie) entity, p_102637_, p_102638_, p_102639_, p_102640_, p_102641_);
    }

    @Override
    public void render(Entity entity, float p_102637_, float p_102638_, float p_102639_, float p_102640_, float p_102641_) {
        renderModel((Zombie) entity, p_102637_, p_102638_, p_102639_, p_102640_, p_102641_);
    }
}
