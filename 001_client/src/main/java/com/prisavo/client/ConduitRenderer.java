package com.prisavo.client;

/**
 * Renders the conduit block entity from its four baked parts (eye, wind, shell and cage, in that
 * order, which ConduitModel reaches by position). No conduit block entity holds an active state
 * here, so the conduit is drawn as an inactive one: its shell at the block's centre.
 */
public final class ConduitRenderer implements EntityDataHolder {
    // The code gives no conduit texture; the parts are drawn with the missing texture.
    private static final ResourceLocation TEXTURE = MissingTextureSprite.getMissingLocation();
    private final PartModel eye;
    private final PartModel wind;
    private final PartModel shell;
    private final PartModel cage;

    public ConduitRenderer(RecipeBundle bundle) {
        this.eye = bundle.getSlotInfo(ModelPart.CONDUIT_EYE);
        this.wind = bundle.getSlotInfo(ModelPart.CONDUIT_WIND);
        this.shell = bundle.getSlotInfo(ModelPart.CONDUIT_SHELL);
        this.cage = bundle.getSlotInfo(ModelPart.CONDUIT_CAGE);
    }

    // Missing art, blank placeholders: the code gives no cubes for the four parts, nor their
    // texture sizes (each layer takes 32 by 16).
    public static RegionFactory createEyeLayer() {
        return createPartLayer("eye");
    }

    public static RegionFactory createWindLayer() {
        return createPartLayer("wind");
    }

    public static RegionFactory createShellLayer() {
        return createPartLayer("shell");
    }

    public static RegionFactory createCageLayer() {
        return createPartLayer("cage");
    }

    private static RegionFactory createPartLayer(String name) {
        RecipeHolder mesh = new RecipeHolder();
        mesh.getRecipes().addChild(name, EffectBuilder.create(), FloatBox.EMPTY);
        return RegionFactory.of(mesh, 32, 16);
    }

    @Override
    public void renderItem(BlockEntity entity, float tickDelta, PoseStack poseStack, Renderable buffers, int light, int overlay) {
        poseStack.pushPose();
        poseStack.translate(0.5, 0.5, 0.5);
        this.shell.render(poseStack, buffers.resolve(BlockRenderType.getEntityCutout(TEXTURE)), light, overlay);
        poseStack.popPose();
    }
}
