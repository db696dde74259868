/*
 * Gives the giant a ZombieType setup of its own. createModel wraps the baked GIANT layer in
 * NeverAcceptingFilter. createRenderer builds a ZombieRenderer with scale 6.0, installs that model
 * and uses the scale argument as the shadow radius.
 */
package com.prisavo.client;

public final class GiantMobType extends ZombieType
{

    @Override
    public Model createModel()
    {
        return new NeverAcceptingFilter(bakeLayer(ModelPart.GIANT));
    }

    @Override
    public TexturedModelHolder createRenderer(Model model, float scale)
    {
        EntityRenderDispatcher dispatcher;
        ZombieRenderer renderer;
        (renderer = new ZombieRenderer((dispatcher = Minecraft.getInstance().getEntityRenderDispatcher()).getContext(), 6.0F)).model = (NeverAcceptingFilter) model;
        renderer.shadowRadius = scale;
        return renderer;
    }

    public GiantMobType()
    {
        super(EntityType.GIANT, "giant", 3.0f);
    }
}
