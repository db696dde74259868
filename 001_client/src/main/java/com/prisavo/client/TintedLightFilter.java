/*
 * Routes buffer requests by render type. Sorted types draw into an owned base buffer wrapped with
 * the current tint, and others go to the fallback manager. A type with an outline state also gets
 * a tinted base buffer combined with the fallback one.
 */
package com.prisavo.client;

import java.util.Optional;

public final class TintedLightFilter implements Renderable {
   private int green = 255;
   private final RenderBufferManager baseMap;
   private int blue = 255;
   private int alpha = 255;
   private final RenderBufferManager fallbackMap;
   private int red = 255;

   @Override
   public BufferBuilder resolve(BlockRenderType renderType) {
      if (renderType.needsSorting()) {
         BufferBuilder base = this.baseMap.resolve(renderType);
         // Each wrapper copies the tint when it is resolved, so setTint must come before resolve
         // to take effect. All four channels default to 255.
         return new ForwardingVertexBuilder(base, this.alpha, this.red, this.green, this.blue);
      } else {
         BufferBuilder fallback = this.fallbackMap.resolve(renderType);
         Optional outline;
         if ((outline = renderType.getOutlineState()).isPresent()) {
            BufferBuilder outlineBuffer = this.baseMap.resolve((BlockRenderType)outline.get());
            outlineBuffer = new ForwardingVertexBuilder(outlineBuffer, this.alpha, this.red, this.green, this.blue);
            return Combinators.combine(outlineBuffer, fallback);
         } else {
            return fallback;
         }
      }
   }

   public void clearCache() {
      // Flushes only the owned base map and leaves the fallback manager alone.
      this.baseMap.flushAll();
   }

   public TintedLightFilter(RenderBufferManager fallbackMap) {
      this.baseMap = Renderable.ofEmpty(new VertexBuilder(256));
      this.fallbackMap = fallbackMap;
   }

   public void setTint(int alpha, int red, int green, int blue) {
      this.alpha = alpha;
      this.red = red;
      this.green = green;
      this.blue = blue;
   }
}
