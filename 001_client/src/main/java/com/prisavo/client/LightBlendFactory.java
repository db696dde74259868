/*
 * Builds Int2IntFunction light mappers for block entities through the ObjectOperations hooks. A
 * single entity, or empty(), yields an identity mapping that returns the incoming light unchanged.
 * A pair yields a mapping that ignores its input and instead packs the larger block light and the
 * larger sky light sampled at the two entities' positions.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

public final class LightBlendFactory implements ObjectOperations {

   public Int2IntFunction blendSingle(BlockEntity blockEntity) {
      return light -> {
         return light;
      };
   }

   @Override
   public Object combine(Object first, Object second) {
      return this.blendPair((BlockEntity)first, (BlockEntity)second);
   }

   public Int2IntFunction blendPair(BlockEntity first, BlockEntity second) {
      return (light) -> {
         // CompatLayer is checked on every call of the returned function, not when the function is
         // built, so the same function can switch to full brightness later.
         if(CompatLayer.isActive()) {
            return LightTexture.FULL_BRIGHTNESS;
         } else {
            // Worked example: if the first position has block light 3 and sky light 15, and the
            // second has block 12 and sky 4, the result packs block 12 and sky 15.
            light = LevelRenderer.packedLightAt(first.getLevel(), first.getPos());
            int otherLight = LevelRenderer.packedLightAt(second.getLevel(), second.getPos());
            int blockLight = LightTexture.unpackBlockLight(light);
            int otherBlockLight = LightTexture.unpackBlockLight(otherLight);
            light = LightTexture.unpackSkyLight(light);
            int otherSkyLight = LightTexture.unpackSkyLight(otherLight);
            return LightTexture.packLight(Math.max(blockLight, otherBlockLight), Math.max(light, otherSkyLight));
         }
      };
   }

   @Override
   public Object finish(Object blockEntity) {
      return this.blendSingle((BlockEntity)blockEntity);
   }

   @Override
   public Int2IntFunction empty() {
      return light -> {
         return light;
      };
   }
}
