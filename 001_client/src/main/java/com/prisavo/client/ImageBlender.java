/*
 * Fills a lightmap by mixing up to three LightmapColorizer layers, weighted by the level's rain
 * and thunder. blendTexture copies the texture's pixels into a reusable array, and blendLayers has
 * each layer draw into its own buffer. The buffers are then mixed per RGB channel into the first
 * one, and the texture is written back only when that succeeds. The arrays are kept between calls
 * and reallocated only when the pixel count changes.
 */
package com.prisavo.client;

public final class ImageBlender {
   private int[] pixels = new int[0];
   /**
    * Scratch arrays for the second and third layers, always resized together to match the result.
    */
   private int[] blendBufferA = new int[0];
   private int[] blendBufferB = new int[0];
   private LightmapColorizer baseRenderer;
   private LightmapColorizer overlayRenderer;
   private LightmapColorizer underlayRenderer;

   public boolean blendTexture(ClientLevel world, float gammaFactor, NativeImageBuffer texture, boolean applyEffects, float delta) {
      final int pixelCount = texture.getWidth() * texture.getHeight();
      if (pixels.length != pixelCount) {
         pixels = new int[pixelCount];
      }

      texture.asIntBuffer().get(pixels);
      boolean blended = blendLayers(world, gammaFactor, pixels, applyEffects, delta);
      if (blended) {
         // A failed blend leaves the texture untouched.
         texture.asIntBuffer().put(pixels);
      }

      return blended;
   }

   /**
    * Mixes sourceB into result in place, channel by channel, truncating each sum; for example, 200
    * at 0.5 plus 100 at 0.5 gives 150. Alpha is set to 255, and a length mismatch returns false
    * without changing result.
    */
   private boolean blendTwo(int[] result, float factorA, int[] sourceB, float factorB) {
      if (sourceB.length != result.length) {
         return false;
      } else {
         for (int i = 0; i < result.length; ++i) {
            int colorA = result[i];
            int a0 = colorA >> 16 & 0xFF;
            int b0 = colorA >> 8 & 0xFF;
            int c0 = colorA & 0xFF;
            int colorB = sourceB[i];
            int a1 = colorB >> 16 & 0xFF;
            int b1 = colorB >> 8 & 0xFF;
            int c1 = colorB & 0xFF;
            int a = (int) ((float) a0 * factorA + (float) a1 * factorB);
            int b = (int) ((float) b0 * factorA + (float) b1 * factorB);
            int c = (int) ((float) c0 * factorA + (float) c1 * factorB);
            result[i] = 0xFF000000 | a << 16 | b << 8 | c;
         }

         return true;
      }
   }

   public boolean blendLayers(ClientLevel world, float gammaFactor, int[] result, boolean applyEffects, float delta) {
      // With no extra layer, in the two SignUtil cases, or with neither rain nor thunder above
      // 0.0001, the base layer alone draws into result.
      if (overlayRenderer == null && underlayRenderer == null) {
         return baseRenderer.updateLightmap(world, gammaFactor, result, applyEffects);
      }

      if (SignUtil.isNegative(world) || SignUtil.isPositive(world)) {
         return baseRenderer.updateLightmap(world, gammaFactor, result, applyEffects);
      }

      float rainGradient = world.getRainLevel(delta);
      float thunderGradient = world.getThunderLevel(delta);
      boolean raining = rainGradient > 0.0001F;
      boolean thundering = thunderGradient > 0.0001F;
      if (!raining && !thundering) {
         return baseRenderer.updateLightmap(world, gammaFactor, result, applyEffects);
      }

      // Thunder becomes a share of rain, so the three weights sum to 1. Example: rain 0.5 and
      // thunder 0.2 give thunder 0.4, main 0.5 and overlay 0.1.
      if (rainGradient > 0.0F) {
         thunderGradient /= rainGradient;
      }

      float mainMultiplier = 1.0F - rainGradient;
      float overlayMultiplier = rainGradient - thunderGradient;

      if (blendBufferA.length != result.length) {
         blendBufferA = new int[result.length];
         blendBufferB = new int[result.length];
      }

      // blendCount is the next free buffer, so the first layer that succeeds draws straight into
      // result; with only one success, nothing needs mixing.
      int blendCount = 0;
      int[][] bufferList = new int[][] {result, blendBufferA, blendBufferB};
      float[] factorList = new float[3];

      // Layers with a weight at or below 0.0001 are skipped, and a layer whose update returns
      // false adds no weight.
      if (mainMultiplier > 0.0001F) {
         if (baseRenderer.updateLightmap(world, gammaFactor, bufferList[blendCount], applyEffects)) {
            factorList[blendCount++] = mainMultiplier;
         }
      }

      if (overlayMultiplier > 0.0001F) {
         if (overlayRenderer != null && overlayRenderer.updateLightmap(world, gammaFactor, bufferList[blendCount], applyEffects)) {
            factorList[blendCount++] = overlayMultiplier;
         }
      }

      if (thunderGradient > 0.0001F) {
         if (underlayRenderer != null && underlayRenderer.updateLightmap(world, gammaFactor, bufferList[blendCount], applyEffects)) {
            factorList[blendCount++] = thunderGradient;
         }
      }

      if (blendCount == 2) {
         return blendTwo(bufferList[0], factorList[0], bufferList[1], factorList[1]);
      } else if (blendCount == 3) {
         return blendThree(bufferList[0], factorList[0], bufferList[1], factorList[1], bufferList[2], factorList[2]);
      } else {
         return true;
      }
   }

   /**
    * Same as blendTwo with a third source. With rain 0.5 and thunder 0.2 the weights are 0.5, 0.1
    * and 0.4, so channels 100, 200 and 50 give 50 + 20 + 20 = 90.
    */
   private boolean blendThree(int[] result, float factorA, int[] sourceB, float factorB, int[] sourceC, float factorC) {
      if (sourceB.length == result.length && sourceC.length == result.length) {
         for (int i = 0; i < result.length; ++i) {
            int colorA = result[i];
            int a0 = colorA >> 16 & 0xFF;
            int b0 = colorA >> 8 & 0xFF;
            int c0 = colorA & 0xFF;
            int colorB = sourceB[i];
            int a1 = colorB >> 16 & 0xFF;
            int b1 = colorB >> 8 & 0xFF;
            int c1 = colorB & 0xFF;
            int colorC = sourceC[i];
            int a2 = colorC >> 16 & 0xFF;
            int b2 = colorC >> 8 & 0xFF;
            int c2 = colorC & 0xFF;
            int a = (int) ((float) a0 * factorA + (float) a1 * factorB + (float) a2 * factorC);
            int b = (int) ((float) b0 * factorA + (float) b1 * factorB + (float) b2 * factorC);
            int c = (int) ((float) c0 * factorA + (float) c1 * factorB + (float) c2 * factorC);
            result[i] = 0xFF000000 | a << 16 | b << 8 | c;
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Given only an underlay, the overlay becomes the base; given only an overlay, the underlay
    * becomes that overlay. With neither, both stay null and blendLayers uses the base alone.
    */
   public ImageBlender(LightmapColorizer baseRenderer, LightmapColorizer overlayRenderer, LightmapColorizer underlayRenderer) {
      // Missing layers fall back to the next lower one once any extra layer is given
      if (overlayRenderer != null || underlayRenderer != null) {
         if (overlayRenderer == null) {
            overlayRenderer = baseRenderer;
         }

         if (underlayRenderer == null) {
            underlayRenderer = overlayRenderer;
         }
      }

      this.baseRenderer = baseRenderer;
      this.overlayRenderer = overlayRenderer;
      this.underlayRenderer = underlayRenderer;
   }
}
