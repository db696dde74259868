/*
 * Hands out vertex buffers by render type, and its static factories build a RenderBufferManager
 * from a fallback source plus a map of fixed buffers.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public interface Renderable {
   BufferBuilder resolve(BlockRenderType renderType);

   /**
    * Does nothing by default.
    */
   default void go() {
   }

   static RenderBufferManager ofEmpty(VertexBuilder bufferSource) {
      // Uses an empty map, so no render type has a fixed buffer.
      return ofSettings(ImmutableMap.of(), bufferSource);
   }

   static RenderBufferManager ofSettings(Map fixedBuffers, VertexBuilder bufferSource) {
      return new RenderBufferManager(bufferSource, fixedBuffers);
   }
}
