/*
 * Builds the pig's visuals: createRenderer wraps the PIG model part in a HeadModel, and createBox
 * makes a PigRenderer with that model, cast from its argument, and a shadow radius of n.
 */
package com.prisavo.client;

public final class Pig extends MultiPartModel
{
    public Pig() {
        super(EntityType.PIG, "pig", 0.7f);
    }

    @Override
    public Model createRenderer() {
        return new HeadModel(fromDefinition(ModelPart.PIG));
    }

    @Override
    public TexturedModelHolder createBox(final Model modelProvider2, final float n) {
        final PigRenderer renderer;
        (renderer = new PigRenderer(Minecraft.getInstance().getEntityModels().getEntityLayerRenderer())).model = (HeadModel)modelProvider2;
        renderer.shadowRadius = n;
        return renderer;
    }
}
