package com.prisavo.client;

/**
 * Draws a spider with the spider model (SpiderModel) baked from the layer its subclass names; the
 * cave spider's renderer (CaveSpiderRenderer) passes its own layer, texture and scale.
 */
public class SpiderRenderer extends AbstractTetherRenderer {
    // The code gives only the cave spider's texture; this one is the plain name beside it.
    private static final ResourceLocation SPIDER_LOCATION = new ResourceLocation("textures/entity/spider/spider.png");
    // Plain value: the code gives no shadow size (the cave spider scales it by 0.7).
    private static final float SHADOW_RADIUS = 0.8F;

    public SpiderRenderer(RenderBundle context, ModelPart layer) {
        super(context, new SpiderModel(context.getModel(layer)), SHADOW_RADIUS);
    }

    public ResourceLocation getSpiderTexture(Spider spider) {
        return SPIDER_LOCATION;
    }

    @Override
    public ResourceLocation createModel(Entity entity) {
        return this.getSpiderTexture((Spider) entity);
    }
}
