package com.prisavo.client;

import java.util.Random;

/**
 * Puts together the wreck that StructureFeature starts: one ShipwreckPiece at the start's position,
 * turned by its rotation; the piece itself settles onto the ground when placed. The code names no
 * templates and gives no odds, so the values below are plain.
 */
public final class PieceAssembler {
   // Plain template names (the code names none): one for a wreck on the shore, one for the sea floor.
   private static final ResourceLocation BEACHED = new ResourceLocation("shipwreck/beached");
   private static final ResourceLocation SUNKEN = new ResourceLocation("shipwreck/sunken");
   // Plain share of the template's blocks that are placed (the piece's integrity).
   private static final float INTEGRITY = 0.9F;

   private PieceAssembler() {
   }

   public static void assemble(StructureManager manager, BlockPos pos, Rotation3 rotation, HandlerLookup pieces, Random random, BeachedState state) {
      ResourceLocation template = state.beached ? BEACHED : SUNKEN;
      // Drawn from the start's random after its rotation: the size (large wrecks get the treasure
      // loot, ShipwreckPiece) and the biome type the piece saves, each even odds.
      boolean large = random.nextBoolean();
      Temperature biomeType = random.nextBoolean() ? Temperature.WARM : Temperature.COLD;
      pieces.dispatch(new ShipwreckPiece(manager, template, pos, rotation, INTEGRITY, biomeType, large));
   }
}
