package com.prisavo.client;

/**
 * The texture a chest is drawn with: one for a single chest and one for each half of a double
 * chest, with a festive set for the days ChestRenderer marks. The paths are plain names; the
 * textures themselves are blank placeholders until a resource pack gives them.
 */
public final class ChestModels {
    private static final ShulkerTexture SINGLE = new ShulkerTexture(new ResourceLocation("textures/entity/chest/single.png"));
    private static final ShulkerTexture LEFT = new ShulkerTexture(new ResourceLocation("textures/entity/chest/left.png"));
    private static final ShulkerTexture RIGHT = new ShulkerTexture(new ResourceLocation("textures/entity/chest/right.png"));
    private static final ShulkerTexture FESTIVE_SINGLE = new ShulkerTexture(new ResourceLocation("textures/entity/chest/festive_single.png"));
    private static final ShulkerTexture FESTIVE_LEFT = new ShulkerTexture(new ResourceLocation("textures/entity/chest/festive_left.png"));
    private static final ShulkerTexture FESTIVE_RIGHT = new ShulkerTexture(new ResourceLocation("textures/entity/chest/festive_right.png"));

    private ChestModels() {
    }

    public static ShulkerTexture select(BlockEntity entity, Handedness type, boolean festive) {
        switch (type) {
            case LEFT:
                return festive ? FESTIVE_LEFT : LEFT;
            case RIGHT:
                return festive ? FESTIVE_RIGHT : RIGHT;
            default:
                return festive ? FESTIVE_SINGLE : SINGLE;
        }
    }
}
