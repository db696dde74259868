/*
 * Model that holds the bell part taken from a freshly built BellEntityRenderer and can plant that
 * part into another holder through a reflected field. The constructor must run first, because
 * bindModel hands over whatever modelRenderer holds at the moment it is called.
 */
package com.prisavo.client;

public final class BellRenderer extends Model {

    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder buffer, int i, int i1, float f, float f1, float f2, float f3) {
    }

    /**
     * Writes modelRenderer into the holder's reflected bell field and returns that same holder.
     * When the field was not found, it logs a warning, leaves the holder untouched and returns
     * null, so callers must check the result.
     */
    public EntityDataHolder bindModel(EntityDataHolder entityDataHolder) {
        if (!ReflectorInvoker.bellModelRenderer.exists()) {
            ClientState.logWarnMessage(("Field not found: TileEntityBellRenderer.modelRenderer"));
            return null;
        }
        ReflectorInvoker.bellModelRenderer.setValue(entityDataHolder, this.modelRenderer);
        return entityDataHolder;
    }

    public PartModel modelRenderer;

    /**
     * The bell's layer: its one "bell_body" part. Missing art, blank placeholder: the code gives no
     * cubes for it nor a texture size (the layer takes 32 by 32).
     */
    public static RegionFactory createBodyLayer() {
        RecipeHolder mesh = new RecipeHolder();
        mesh.getRecipes().addChild("bell_body", EffectBuilder.create(), FloatBox.EMPTY);
        return RegionFactory.of(mesh, 32, 32);
    }

    public BellRenderer() {
        super((java.util.function.Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutOutlined);
        ModelManagerHolder manager = ClientState.getGameInstance().getModelManagerHolder();
        BellEntityRenderer locator = new BellEntityRenderer(manager.getModels());
        this.modelRenderer = (PartModel) ReflectorInvoker.bellModelRenderer.getValue(locator);
    }
}
