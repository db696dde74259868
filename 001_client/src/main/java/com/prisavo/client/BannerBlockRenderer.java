package com.prisavo.client;

import java.util.List;

/**
 * Renders a banner from its block entity: the pole and the bar, then the flag with its patterns
 * (BannerRenderHelper, as the loom preview and the item draw them). The banner blocks carry no
 * rotation or facing, so every banner stands at the centre of its block, facing the same way.
 */
public final class BannerBlockRenderer implements EntityDataHolder {
    private final PartModel flag;
    private final PartModel pole;
    private final PartModel bar;

    public BannerBlockRenderer(RecipeBundle bundle) {
        PartModel root = bundle.getSlotInfo(ModelPart.BANNER);
        this.flag = root.getChild("flag");
        this.pole = root.getChild("pole");
        this.bar = root.getChild("bar");
    }

    @Override
    public void renderItem(BlockEntity blockEntity, float tickDelta, PoseStack poseStack, Renderable buffers, int light, int overlay) {
        List patterns = ((BannerBlockEntity) blockEntity).getPatterns();
        // The pattern list exists once the banner's data has been read; until then nothing is drawn.
        if (patterns == null) {
            return;
        }
        poseStack.pushPose();
        poseStack.translate(0.5D, 0.5D, 0.5D);
        BufferBuilder buffer = Sheets.BANNER_BASE.getSprite().wrap(buffers.resolve(Sheets.solidBlockSheet()));
        this.pole.render(poseStack, buffer, light, overlay);
        this.bar.render(poseStack, buffer, light, overlay);
        BannerRenderHelper.renderPatterns(poseStack, buffers, light, overlay, this.flag, Sheets.BANNER_BASE, true, patterns, false);
        poseStack.popPose();
    }
}
