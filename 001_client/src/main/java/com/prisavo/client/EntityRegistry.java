/*
 * Lookup of Tameable entities by int id or UUID, either of which may be null. It also offers
 * iteration over all of them and three scans that pass matches to a consumer by chunk position, by
 * box, or by both.
 */
package com.prisavo.client;

import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public interface EntityRegistry {
   @Nullable
   Tameable findById(int id);

   @Nullable
   Tameable findByUuid(UUID uuid);

   Iterable getAll();

   void scanChunk(TypedHolder2 chunkPos, Consumer consumer);

   void scanStructure(BoundingBox box, Consumer consumer);

   void scanArea(TypedHolder2 chunkPos, BoundingBox boundingBox, Consumer consumer);
}
