/*
 * Renders chested horses and picks each one's texture by entity type from a fixed map holding
 * donkey and mule entries. The model wraps the part baked for the layer the caller passes in.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

public final class ChestedHorseRenderer extends AbstractLivingRenderer {

    /**
     * Keyed by entity type. A type missing from this map makes textureFor return null, because
     * that is what HashMap.get returns for an absent key.
     */
    private static final Map TEXTURES = Maps.newHashMap(ImmutableMap.of(
        EntityType.DONKEY, new ResourceLocation( "textures/entity/horse/donkey.png"),
        EntityType.MULE, new ResourceLocation( "textures/entity/horse/mule.png")));

    public ChestedHorseRenderer(RenderBundle a, float f, ModelPart layer) {
        super(a, new ChestedHorseModel(a.getModel(layer)), f);
    }

    @Override
    public ResourceLocation createModel(Entity lda) {
        return textureFor((AbstractChestedHorse)lda);
    }

    public ResourceLocation textureFor(AbstractChestedHorse a) {
        return (ResourceLocation) TEXTURES.get(a.getType());
    }
}
