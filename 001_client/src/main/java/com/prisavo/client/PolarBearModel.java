package com.prisavo.client;

/**
 * The polar bear's model: the quadruped of QuadrupedModel.
 */
public final class PolarBearModel extends QuadrupedModel {

    public PolarBearModel(PartModel root) {
        // The code gives no child scaling for the bear: the hoglin's stands.
        super(root, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }

    public static RegionFactory createBodyLayer() {
        // The code gives no bear geometry: the quadruped layer on legs six high, 64x32.
        return RegionFactory.of(QuadrupedModel.createLayer(6, Vec3F.ZERO), 64, 32);
    }
}
