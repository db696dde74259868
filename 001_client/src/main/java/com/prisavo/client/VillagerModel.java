package com.prisavo.client;

/**
 * The villager's model: the humanoid parts and poses of HumanoidModel3.
 */
public class VillagerModel extends HumanoidModel3 {

    public VillagerModel(PartModel root) {
        super(root);
    }

    /**
     * The code gives no shape for the villager: the humanoid layer with no deformation.
     */
    public static RecipeHolder createBodyModel() {
        return HumanoidModel3.createBodyLayer(Vec3F.ZERO, 0.0F);
    }
}
