/*
 * A structure piece that takes its origin from its parent piece when one is attached, and from its
 * own stored origin otherwise. It is built either from saved tag data or at x and z with a random
 * horizontal facing.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public final class ComponentHolder extends SourceStructure {
   @Nullable
   public SpawnerRoomPiece parent;
   public CappedCounter owner;
   public final List children = Lists.newArrayList();

   @Override
   public BlockPos getOrigin() {
      return this.parent != null ? this.parent.getOrigin() : super.getOrigin();
   }

   public ComponentHolder(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.COMPONENT_HOLDER, tag);
   }

   public ComponentHolder(Random random, int x, int z) {
      super(StructurePieceType.COMPONENT_HOLDER, 0, x, z, randomHorizontalDirection(random));
   }
}
