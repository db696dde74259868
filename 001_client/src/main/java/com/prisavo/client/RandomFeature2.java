/*
 * Produces a random value in [0, max(i, 0) + 32); for example, i = 10 gives 0 to 41, and any
 * negative i gives 0 to 31.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;

public final class RandomFeature2 extends SingleValueModifier {
   public RandomFeature2(Codec codec) {
      super(codec);
   }

   @Override
   public int applyValue(DecorationContext generatorAccess, Random random, Defaults heightProvider, int i) {
      return this.randomHeight(generatorAccess, random, (UnitSingleton)heightProvider, i);
   }

   public int randomHeight(DecorationContext level, Random random, UnitSingleton randomSpreadStructureFeatureConfiguration, int i) {
      return random.nextInt(Math.max(i, 0) + 32);
   }
}
