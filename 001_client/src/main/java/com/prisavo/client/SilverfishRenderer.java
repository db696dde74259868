/*
 * Renders entities with one fixed silverfish texture and a SegmentedBodyModel built from the
 * dispatcher's silverfish part. The overrides cast to Husk, so only Husk entities may be passed,
 * and the death rotation is always 180 degrees.
 */
package com.prisavo.client;

public final class SilverfishRenderer extends AbstractTetherRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/silverfish.png");
    
    public ResourceLocation getTexture(Husk entity) {return TEXTURE;}

    public float deathRotation(Husk entity) {return 180.0F;}

    @Override
    public ResourceLocation createModel(Entity entity) {return this.getTexture((Husk) entity);}

    @Override
    public float getDeathRotationAngle(LivingEntity entity) {return this.deathRotation((Husk) entity);}

    public SilverfishRenderer(RenderBundle pSubDispatcher) {super(pSubDispatcher, new SegmentedBodyModel(pSubDispatcher.getModel(ModelPart.SILVERFISH)), 0.3F);}
}
