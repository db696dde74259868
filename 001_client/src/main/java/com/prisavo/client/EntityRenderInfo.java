/*
 * Declares accessors for a value, a texture location and an entity class.
 */
package com.prisavo.client;

public interface EntityRenderInfo {
   Object getValue();

   ResourceLocation getTexture();

   Class getEntityClass();
}
