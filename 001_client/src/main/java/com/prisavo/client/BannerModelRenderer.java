/*
 * Holds three banner part models taken from a freshly built banner block renderer, and can copy
 * them into another holder. The constructor reads the parts by index 0, 1 and 2 from
 * ClientEnv.bannerRenderers. applyPartsTo writes the same parts back into a target at the same
 * indices.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class BannerModelRenderer extends Model {
    public PartModel baseRenderer;
    public PartModel patternRenderer;
    public PartModel flagRenderer;

    /**
     * Empty, so rendering this model itself draws nothing; the part fields are only carried.
     */
    @Override
    public void renderInto(PoseStack poseStack, BufferBuilder model, int light, int overlay, float red, float green, float blue, float alpha) {
    }

    public BannerModelRenderer() {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutOutlined);
        ModelManagerHolder modelManager = ClientState.getGameInstance().getModelManagerHolder();
        BannerBlockRenderer partsBuilder = new BannerBlockRenderer(modelManager.getEntityModels());
        // Index 1 goes to flagRenderer and index 2 to patternRenderer, not in field order, and
        // applyPartsTo keeps the same pairing.
        baseRenderer = (PartModel) ClientEnv.bannerRenderers.getValue(partsBuilder, 0);
        flagRenderer = (PartModel) ClientEnv.bannerRenderers.getValue(partsBuilder, 1);
        patternRenderer = (PartModel) ClientEnv.bannerRenderers.getValue(partsBuilder, 2);
    }

    public EntityDataHolder applyPartsTo(EntityDataHolder target) {
        // When the accessor is not complete the target is left untouched and null is returned, so
        // callers must check for null.
        if (!ClientEnv.bannerRenderers.isComplete()) {
            ClientState.logWarnMessage("Field not found: TileEntityBannerRenderer.modelRenderers");
            return null;
        } else {
            ClientEnv.bannerRenderers.setValue(target, 0, this.baseRenderer);
            ClientEnv.bannerRenderers.setValue(target, 1, this.flagRenderer);
            ClientEnv.bannerRenderers.setValue(target, 2, this.patternRenderer);
            return target;
        }
    }
}
