package com.prisavo.client;

/**
 * The cow's model, also the mooshroom's.
 */
public class CowModel extends HeadModel {

    public CowModel(PartModel root) {
        super(root);
    }

    /**
     * The code gives no cow shape of its own: the pig's quadruped of HeadModel stands.
     */
    public static RegionFactory createBodyLayer() {
        return HeadModel.createHeadLayer(new Vec3F(0.0F));
    }
}
