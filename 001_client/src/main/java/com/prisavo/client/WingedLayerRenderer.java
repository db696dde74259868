/*
 * Registers model customisation for the vex entity type on a bat model. It builds the default
 * model and adds left_wing and right_wing to the parent's part names. When the parent lookup finds
 * nothing, it resolves those two names to wing parts through ReflectorInvoker. createRenderState
 * wraps a given model in a new VexRenderer and uses its float argument as the shadow radius.
 */
package com.prisavo.client;

public final class WingedLayerRenderer extends EntityRegistration {
    public TexturedModelHolder createRenderState(Model model, float partialTicks) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        VexRenderer renderer;
        (renderer = new VexRenderer(dispatcher.getEntityLayerRenderer())).model = (BatModel) model;
        renderer.shadowRadius = partialTicks;
        return renderer;
    }

    public WingedLayerRenderer() {
        super(EntityType.VEX, "", 0.3F);
    }

    public PartModel getLayer(Model model, String partName) {
        // Models that are not bat models get null without the parent lookup being consulted.
        if (!(model instanceof BatModel)) {
            return null;
        } else {
            PartModel layer;
            if ((layer = super.getLayer(model, partName)) != null) {
                return layer;
            } else {
                model = (BatModel) model;
                if (partName.equals("left_wing")) {
                    return (PartModel) ReflectorInvoker.createWingPart(model, ReflectorInvoker.LEFT_WING);
                } else {
                    return partName.equals("right_wing") ? (PartModel) ReflectorInvoker.createWingPart(model, ReflectorInvoker.RIGHT_WING) : null;
                }
            }
        }
    }

    public Model createDefaultEntity() {
        return new BatModel(this.createHolder(ModelPart.BAT));
    }

    public String[] getPartNames() {
        return (String[]) ClientState.concatArrays(super.getPartNames(), new String[]{"left_wing", "right_wing"});
    }
}
