/*
 * Model that holds the three part models of an end crystal renderer, read and written through
 * ClientEnv.enderCrystalFields slots 0, 1 and 2 as glass, frame and core. The constructor copies
 * them out of a freshly built renderer, applyPose copies them into another renderer, and
 * renderInto draws nothing.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class EnderCrystalModel extends Model {
    public PartModel core;
    public PartModel frame;
    public PartModel glass;

    public EnderCrystalModel() {
        super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityCutoutOutlined);
        EndCrystalRenderer endcrystalrenderer = new EndCrystalRenderer(Minecraft.getInstance().getEntityModels().bakeRoot());
        this.glass = (PartModel) ClientEnv.enderCrystalFields.getValue(endcrystalrenderer, 0);
        this.frame = (PartModel) ClientEnv.enderCrystalFields.getValue(endcrystalrenderer, 1);
        this.core = (PartModel) ClientEnv.enderCrystalFields.getValue(endcrystalrenderer, 2);
    }

    public EndCrystalRenderer applyPose(EndCrystalRenderer renderer) {
        // When the field set is incomplete, nothing is written and null is returned with a
        // warning, so callers must handle null.
        if (!ClientEnv.enderCrystalFields.isComplete()) {
            ClientState.logWarnMessage("Field not found: RenderEnderCrystal.modelEnderCrystal");
            return null;
        } else {
            ClientEnv.enderCrystalFields.setValue(renderer, 0, this.glass);
            ClientEnv.enderCrystalFields.setValue(renderer, 1, this.frame);
            ClientEnv.enderCrystalFields.setValue(renderer, 2, this.core);
            return renderer;
        }
    }

    @Override
    public void renderInto(PoseStack pose, BufferBuilder builder, int i, int j, float r, float g, float b, float a) {

    }
}
