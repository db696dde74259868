/*
 * Supplies the phantom eyes texture, wrapped once as an eyes render type in the static
 * initializer, as the model location.
 */
package com.prisavo.client;

public final class PhantomEyesRenderer extends AbstractModelRenderer
{
    private static final BlockRenderType texture;
    
    @Override
    public BlockRenderType getModelLocation() {
        return PhantomEyesRenderer.texture;
    }
    
    public PhantomEyesRenderer(final ItemModelSource renderContext) {
        super(renderContext);
    }
    
    static {
        texture = BlockRenderType.getEyes(new ResourceLocation("textures/entity/phantom_eyes.png"));
    }
}
