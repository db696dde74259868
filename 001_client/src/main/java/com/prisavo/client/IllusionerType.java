/*
 * Provider for the illusioner entity type: createRenderer builds a humanoid model from the
 * illusioner definition with its hat part visible, and createBox wraps a given model in an
 * IllusionerRenderer whose shadow radius is the float argument.
 */
package com.prisavo.client;

public final class IllusionerType extends ModelPartProvider {

    @Override
    public Model createRenderer(){
        HumanoidModel humanoidModel= new HumanoidModel(fromDefinition(ModelPart.ILLUSIONER));

        humanoidModel.getHat().visible = true;

        return humanoidModel;
    }

    @Override
    public TexturedModelHolder createBox(Model model, float partialTick) {
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        IllusionerRenderer box = new IllusionerRenderer(dispatcher.getEntityLayerRenderer());

        // The cast requires a HumanoidModel, such as one from createRenderer.
        box.model=(HumanoidModel) model;
        box.shadowRadius=partialTick;

        return box;
    }

    public IllusionerType(){super(EntityType.ILLUSIONER, "illusioner", 0.5F, new String[]{"illusion_illager"});}
}
