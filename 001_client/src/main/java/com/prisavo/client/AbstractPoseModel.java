/*
 * Base for models built with the default translucent entity render type; subclasses supply
 * setRotation to pose themselves from three angles.
 */
package com.prisavo.client;

import java.util.function.Function;

public abstract class AbstractPoseModel extends Model {

   public AbstractPoseModel() {
      super((Function<ResourceLocation, BlockRenderType>) BlockRenderType::getEntityTranslucentDefault);
   }

   public abstract void setRotation(float x, float y, float z);
}
