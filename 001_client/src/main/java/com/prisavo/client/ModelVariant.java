/*
 * An immutable description of one block model choice: a model location, a rotation, a uvLock flag
 * and a weight. getStatus returns the rotation and isActive returns uvLock, and equality and
 * hashing both use all four fields.
 */
package com.prisavo.client;

import java.util.Objects;

public final class ModelVariant implements StatusProvider {

   private final ResourceLocation modelLocation;
   private final ModelTransform2 rotation;
   private final boolean uvLock;
   private final int weight;

   public int getWeight() {
      return weight;
   }

   @Override
   public ModelTransform2 getStatus() {
      return rotation;
   }

   public ResourceLocation getModelLocation() {
      return modelLocation;
   }

   public ModelVariant(ResourceLocation modelLocationIn, ModelTransform2 rotation, boolean uvLock, int weightIn) {
      this.modelLocation = modelLocationIn;
      this.rotation = rotation;
      this.uvLock = uvLock;
      this.weight = weightIn;
   }

   @Override
   public boolean isActive() {
      return uvLock;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof ModelVariant)) {
         return false;
      } else {
         ModelVariant blockmodelvariant = (ModelVariant)object;
         // modelLocation must be non-null, because equals is called on it directly; rotation is
         // compared null-tolerantly through Objects.equals.
         return modelLocation.equals(blockmodelvariant.modelLocation) && Objects.equals(rotation, blockmodelvariant.rotation) && uvLock == blockmodelvariant.uvLock && weight == blockmodelvariant.weight;
      }
   }

   @Override
   public int hashCode() {
      // Folds the four fields in the same order as equals, using the usual 31 multiplier, so equal
      // variants give equal hashes; rotation must be non-null here.
      int i = modelLocation.hashCode();
      i = 31 * i + rotation.hashCode();
      i = 31 * i + Boolean.valueOf(uvLock).hashCode();
      i = 31 * i + weight;
      return i;
   }

   @Override
   public String toString() {
      return "Variant{modelLocation=" + modelLocation + ", rotation=" + rotation + ", uvLock=" + uvLock + ", weight=" + weight + "}";
   }
}
