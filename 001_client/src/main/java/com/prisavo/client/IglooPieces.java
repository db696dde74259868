/*
 * Places an igloo as a top piece, and on half of the calls also as a buried stack of middle pieces
 * over a bottom piece. The stack's depth is chosen at random. Size and offset tables are keyed by
 * the three piece locations.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.Random;

public final class IglooPieces {
   public static final Map PIECE_OFFSETS;
   public static final ResourceLocation TOP = new ResourceLocation("igloo/top");
   private static final ResourceLocation MIDDLE;
   public static final int SPAWN_HEIGHT = 90;
   public static final Map PIECE_SIZES;
   private static final ResourceLocation BOTTOM;

   static {
      // TOP is set by its field initializer before this block runs, and MIDDLE and BOTTOM are set
      // here before the maps. ImmutableMap.of rejects null keys, so the maps must be built last.
      MIDDLE = new ResourceLocation("igloo/middle");
      BOTTOM = new ResourceLocation("igloo/bottom");
      PIECE_SIZES = ImmutableMap.of(TOP, new BlockPos(3, 5, 5), MIDDLE, new BlockPos(1, 3, 1), BOTTOM, new BlockPos(3, 6, 7));
      PIECE_OFFSETS = ImmutableMap.of(TOP, BlockPos.ORIGIN, MIDDLE, new BlockPos(2, -3, 4), BOTTOM, new BlockPos(0, -3, -2));
   }

   public static void addStructurePieces(StructureManager structureManager, BlockPos pos, Rotation3 rotation, HandlerLookup pieces, Random random) {
      if (random.nextDouble() < 0.5) {
         // depth ranges from 4 to 11. With depth 4, the bottom piece gets 12 as its last argument,
         // and middle pieces get 0, 3 and 6.
         int depth = random.nextInt(8) + 4;
         pieces.dispatch(new RotatableChestStructure(structureManager, BOTTOM, pos, rotation, depth * 3));

         for(int i = 0; i < depth - 1; ++i) {
            pieces.dispatch(new RotatableChestStructure(structureManager, MIDDLE, pos, rotation, i * 3));
         }
      }

      // The top piece is dispatched on every call, whether or not the stack was added.
      pieces.dispatch(new RotatableChestStructure(structureManager, TOP, pos, rotation, 0));
   }
}
