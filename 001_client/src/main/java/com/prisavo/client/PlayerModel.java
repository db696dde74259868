package com.prisavo.client;

/**
 * The model the enderman renderer draws: the humanoid model baked from the enderman layer. The
 * code gives no geometry of its own for that layer, so the layer is the plain humanoid body on a
 * 64x32 texture, as the other humanoid layers of ModelLayerRegistry are built.
 */
public final class PlayerModel extends BipedModel {

    public PlayerModel(PartModel root) {
        super(root);
    }

    public static RegionFactory createBodyLayer() {
        return RegionFactory.of(BipedModel.createBodyLayer(Vec3F.ZERO, 0.0F), 64, 32);
    }
}
