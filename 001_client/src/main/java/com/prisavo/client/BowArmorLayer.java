package com.prisavo.client;

/**
 * The bow-carrying humanoid model of the skeleton, stray and wither skeleton: the humanoid's parts,
 * with thin arms and legs. ModelLayerRegistry bakes one layer from createBodyLayer for all three.
 */
public class BowArmorLayer extends BipedModel {

    public BowArmorLayer(PartModel root) {
        super(root);
    }

    /**
     * The humanoid mesh with each limb replaced by a 2 by 12 by 2 box around the same pivot; plain
     * values, since the callers give none. The texture is 64 by 32.
     */
    public static RegionFactory createBodyLayer() {
        RecipeHolder meshDefinition = BipedModel.createBodyLayer(Vec3F.ZERO, 0.0F);
        TreeNodeBuilder partDefinition = meshDefinition.getRecipes();
        partDefinition.addChild("right_arm", EffectBuilder.create().setSize(40, 16).addUnnamedEntry(-1.0F, -2.0F, -1.0F, 2.0F, 12.0F, 2.0F), FloatBox.ofMin(-5.0F, 2.0F, 0.0F));
        partDefinition.addChild("left_arm", EffectBuilder.create().setSize(40, 16).enableGlow().addUnnamedEntry(-1.0F, -2.0F, -1.0F, 2.0F, 12.0F, 2.0F), FloatBox.ofMin(5.0F, 2.0F, 0.0F));
        partDefinition.addChild("right_leg", EffectBuilder.create().setSize(0, 16).addUnnamedEntry(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F), FloatBox.ofMin(-2.0F, 12.0F, 0.0F));
        partDefinition.addChild("left_leg", EffectBuilder.create().setSize(0, 16).enableGlow().addUnnamedEntry(-1.0F, 0.0F, -1.0F, 2.0F, 12.0F, 2.0F), FloatBox.ofMin(2.0F, 12.0F, 0.0F));
        return RegionFactory.of(meshDefinition, 64, 32);
    }
}
