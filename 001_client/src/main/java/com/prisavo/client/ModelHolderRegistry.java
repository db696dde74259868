/*
 * Keeps one VertexBuilder per BlockRenderType from buildAllTypes, each sized by that type's buffer
 * size; initAll calls discard and clearAll calls finish on every builder.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ModelHolderRegistry {
   /**
    * Collectors.toMap throws IllegalStateException if buildAllTypes yields the same type twice.
    */
   private final Map<BlockRenderType, VertexBuilder> entriesByKey = ((List<BlockRenderType>)BlockRenderType.buildAllTypes()).stream().collect(Collectors.toMap((renderType) -> {
      return renderType;
   }, (renderType) -> {
      return new VertexBuilder(renderType.getBufferSize());
   }));

   public void initAll() {
      this.entriesByKey.values().forEach(VertexBuilder::discard);
   }

   public VertexBuilder getEntry(BlockRenderType renderTypeIn) {
      return this.entriesByKey.get(renderTypeIn);
   }

   public void clearAll() {
      this.entriesByKey.values().forEach(VertexBuilder::finish);
   }
}
