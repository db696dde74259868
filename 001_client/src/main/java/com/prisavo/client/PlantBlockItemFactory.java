/*
 * Entity renderer that returns the same MaterialTexture.TEXTURE location for every entity.
 */
package com.prisavo.client;

public final class PlantBlockItemFactory extends AbstractMobRenderer {
    
    public PlantBlockItemFactory(RenderBundle context) {
        super(context);
    }
    
    @Override
    public ResourceLocation createModel(Entity entity) {
        return MaterialTexture.TEXTURE;
    }
    
}
