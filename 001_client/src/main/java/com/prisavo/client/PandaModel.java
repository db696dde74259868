package com.prisavo.client;

/**
 * The layer of the panda's model.
 */
public final class PandaModel {

    private PandaModel() {
    }

    public static RegionFactory createBodyLayer() {
        // The code gives no panda geometry: the quadruped layer on legs six high, 64x32.
        return RegionFactory.of(QuadrupedModel.createLayer(6, Vec3F.ZERO), 64, 32);
    }
}
