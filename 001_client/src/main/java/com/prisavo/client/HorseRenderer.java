/*
 * Renders horse entities with a HorseModel built from the given layer, and looks up the texture by
 * entity type in a fixed table.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

public final class HorseRenderer extends AbstractLivingRenderer {

   /**
    * Only the zombie horse and skeleton horse types have entries, so any other type makes
    * getTexture return null. Maps.newHashMap copies the immutable map into a mutable one.
    */
   private static final Map TEXTURES_BY_TYPE = Maps.newHashMap(ImmutableMap.of(EntityType.ZOMBIE_HORSE, new ResourceLocation("textures/entity/horse/horse_zombie.png"), EntityType.SKELETON_HORSE, new ResourceLocation("textures/entity/horse/horse_skeleton.png")));

   @Override
   public ResourceLocation createModel(final Entity entity) {
      return this.getTexture((AbstractHorse)entity);
   }

   public HorseRenderer(final RenderBundle bundle, final ModelPart layer) {
      super(bundle, new HorseModel(bundle.getModel(layer)), 1.0F);
   }

   public ResourceLocation getTexture(final AbstractHorse horse) {
      return (ResourceLocation)TEXTURES_BY_TYPE.get(horse.getEntityType());
   }
}
