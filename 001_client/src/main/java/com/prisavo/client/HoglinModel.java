package com.prisavo.client;

/**
 * The hoglin's model, also worn by the zoglin: the quadruped of QuadrupedModel.
 */
public final class HoglinModel extends QuadrupedModel {

    public HoglinModel(PartModel root) {
        // The code gives no child scaling for the hoglin: the pig's (HeadModel) stands.
        super(root, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }

    public static RegionFactory createBodyLayer() {
        // The code gives no hoglin geometry: the pig's quadruped layer on legs six high, 64x32.
        return RegionFactory.of(QuadrupedModel.createLayer(6, Vec3F.ZERO), 64, 32);
    }
}
