/*
 * Registers the zombie horse with a 0.75 shadow size and builds a HorseRenderer using the default
 * model part, assigning the given root as its HorseModel.
 */
package com.prisavo.client;

public final class ZombieHorseRenderer extends EntityRegistration {
    public ZombieHorseRenderer() {
        super(EntityType.ZOMBIE_HORSE, "zombie_horse", 0.75f);
    }

    @Override
    public TexturedModelHolder createRenderer(Model root, float shadowSize)
    {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        HorseRenderer renderer = new HorseRenderer(dispatcher.getEntityLayerRenderer(), ModelPart.DEFAULT);
        // The cast requires the model passed in to be a HorseModel.
        renderer.model = (HorseModel)root;
        renderer.shadowRadius = shadowSize;
        return renderer;
    }

}
