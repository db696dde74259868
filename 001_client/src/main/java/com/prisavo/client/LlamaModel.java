package com.prisavo.client;

/**
 * The llama's model, also the layer of its decor: the quadruped of QuadrupedModel.
 */
public final class LlamaModel extends QuadrupedModel {

    public LlamaModel(PartModel root) {
        // The code gives no child scaling for the llama: the pig's (HeadModel) stands.
        super(root, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }

    public static RegionFactory createBodyLayer(Vec3F deformation) {
        // The code gives no llama geometry: the pig's quadruped layer on legs six high, 64x32.
        return RegionFactory.of(QuadrupedModel.createLayer(6, deformation), 64, 32);
    }
}
