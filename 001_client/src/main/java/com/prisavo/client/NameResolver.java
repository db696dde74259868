/*
 * Maps an entity type id, or an entity, to its description id; lookup returns null when
 * CallerKeyUtil finds no entity type for the id.
 */
package com.prisavo.client;

public final class NameResolver implements ResourceLookup {

   public NameResolver() {
   }

   @Override
   public String lookup(ResourceLocation id) {
      EntityType entityType = CallerKeyUtil.lookupEntityType(id);
      return entityType == null ? null : entityType.getDescriptionId();
   }

   public static String nameOf(Entity entity) {
      return entity.getType().getDescriptionId();
   }

}
