/*
 * Registers the elder guardian type with a mob renderer factory and builds a fresh
 * ElderGuardianRenderer per request, taking its model and shadow radius from the caller.
 */
package com.prisavo.client;

public final class ElderGuardianRenderer2 extends MobRendererFactory {

    public ElderGuardianRenderer2() {
        super(EntityType.ELDER_GUARDIAN, "elder_guardian", 0.5f);
    }

    @Override
    public TexturedModelHolder createRenderState(Model model, float phase) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();

        ElderGuardianRenderer render = new ElderGuardianRenderer(dispatcher.getEntityLayerRenderer());

        // The cast throws ClassCastException when the supplied model is not a GuardianModel.
        render.model = (GuardianModel) model;
        render.shadowRadius = phase;

        return render;
    }

}
