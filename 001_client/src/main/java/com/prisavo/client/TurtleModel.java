package com.prisavo.client;

/**
 * The turtle's model: the quadruped of QuadrupedModel.
 */
public class TurtleModel extends QuadrupedModel {

    public TurtleModel(PartModel root) {
        // The code gives no child scaling for the turtle: the sheep's (SmallQuadrupedModel) stands.
        super(root, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }

    /**
     * The code gives no shape for the turtle: the plain quadruped on legs six high, texture 64 by 32.
     */
    public static RegionFactory createBodyLayer() {
        return RegionFactory.of(QuadrupedModel.createLayer(6, Vec3F.ZERO), 64, 32);
    }
}
