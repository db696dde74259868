package com.prisavo.client;

/**
 * The villager's model: the humanoid parts and poses of BipedModel.
 */
public class VillagerModel extends BipedModel {

    public VillagerModel(PartModel root) {
        super(root);
    }

    /**
     * The code gives no shape for the villager: the humanoid layer with no deformation.
     */
    public static RecipeHolder createBodyModel() {
        return BipedModel.createBodyLayer(Vec3F.ZERO, 0.0F);
    }
}
