package com.prisavo.client;

/**
 * The witch's model: the villager's, with the right arm posed for an item while one is held.
 */
public class WitchModel extends VillagerModel {

    public WitchModel(PartModel root) {
        super(root);
    }

    /**
     * The villager's shape, on the villager's 64 by 64 texture: the code gives none of its own.
     */
    public static RegionFactory createBodyLayer() {
        return RegionFactory.of(VillagerModel.createBodyModel(), 64, 64);
    }

    public void setHoldingItem(boolean holdingItem) {
        this.rightArmPose = holdingItem ? ArmPose.ITEM : ArmPose.EMPTY;
    }
}
