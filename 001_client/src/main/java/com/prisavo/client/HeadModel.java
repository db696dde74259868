package com.prisavo.client;

/**
 * The pig's model, also worn by its saddle layer: the quadruped of QuadrupedModel on legs six high.
 */
public class HeadModel extends QuadrupedModel {

    public HeadModel(PartModel root) {
        // The code gives no child scaling for the pig: the sheep's (SmallQuadrupedModel) stands.
        super(root, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }

    public static RegionFactory createHeadLayer(Vec3F deformation) {
        return RegionFactory.of(QuadrupedModel.createLayer(6, deformation), 64, 32);
    }
}
