/*
 * Structure start piece holding two lists of UseLimit entries built from the static FIRST_PIECES
 * and SECOND_PIECES arrays. The random-based constructor fills both lists, while the tag-based
 * constructor leaves them null.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public final class FeatureLists extends OceanRoomPiece {
   public final List decorations = Lists.newArrayList();
   public List treeFeatures;
   public List plantFeatures;
   public UseLimit shape;

   public FeatureLists(ServerLevel level, CompoundTag tag) {
      super(StructurePieceType.START, tag);
   }

   public FeatureLists(Random random, int x, int z) {
      super(x, z, randomHorizontalDirection(random));
      this.treeFeatures = Lists.newArrayList();
      UseLimit[] firstPieces;
      int count = (firstPieces = StructurePieceTypes.FIRST_PIECES).length;

      int secondIndex;
      UseLimit limit;
      for(int firstIndex = 0; firstIndex < count; ++firstIndex) {
         (limit = firstPieces[firstIndex]).usedCount = 0;
         this.treeFeatures.add(limit);
      }

      this.plantFeatures = Lists.newArrayList();
      UseLimit[] secondPieces;
      count = (secondPieces = StructurePieceTypes.SECOND_PIECES).length;

      for(secondIndex = 0; secondIndex < count; ++secondIndex) {
         (limit = secondPieces[secondIndex]).usedCount = 0;
         this.plantFeatures.add(limit);
      }

   }
}
