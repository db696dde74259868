/*
 * Extends the parent schema with a chunk template for data fixing. It is a "Level" compound whose
 * optional Entities, TileEntities, TileTicks and Sections lists refer to the entity, block entity,
 * block name and block state types.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class ChunkDataFixer extends TypeNameSchema {
   public ChunkDataFixer(int version, Schema parent) {
      super(version, parent);
   }

   @Override
   public void registerTypes(Schema schema, Map entityTypes, Map blockEntityTypes) {
      super.registerTypes(schema, entityTypes, blockEntityTypes);
      // Passing false registers the chunk type as non-recursive, and the supplier builds the
      // template lazily. Each section's optional Palette is a list of block states.
      schema.registerType(false, TypeReferences.CHUNK, () -> {
         return DSL.fields("Level", DSL.optionalFields("Entities", DSL.list(TypeReferences.ENTITY.in(schema)), "TileEntities", DSL.list(TypeReferences.BLOCK_ENTITY.in(schema)), "TileTicks", DSL.list(DSL.fields("", TypeReferences.BLOCK_NAME.in(schema))), "Sections", DSL.list(DSL.optionalFields("Palette", DSL.list(TypeReferences.BLOCK_STATE.in(schema))))));
      });
   }
}
