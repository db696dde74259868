/*
 * Builds strings from a fixed prefix plus a number chosen with nextInt(N)+1, which gives 1 to N.
 * For example, nextName yields 1x2_s1 or 1x2_s2, and nextFormattedName yields 1x2_a1 through
 * 1x2_a9. nextTitle always returns 2x2_s1 without drawing from random, and the boolean flags are
 * ignored.
 */
package com.prisavo.client;

import java.util.Random;

public final class PlainWallStyle extends NameGenerator {
   
   @Override
   public String nextName(Random random) {
      return "1x2_s" + (random
            .nextInt(2) + 1);
   }
   
   @Override
   public String nextSuffix(Random random) {
      return "1x1_as" + (random
            .nextInt(4) + 1);
   }
   
   @Override
   public String nextSurname(Random random) {
      return "1x1_a" + (random
            .nextInt(5) + 1);
   }
   
   @Override
   public String nextFormattedName(Random random, boolean flag) {
      return "1x2_a" + (random
            .nextInt(9) + 1);
   }
   
   @Override
   public String nextTitle(Random random) {
      return "2x2_s1";
   }
   
   @Override
   public String nextPrefix(Random random) {
      return "2x2_a" + (random
            .nextInt(4) + 1);
   }
   
   @Override
   public String nextFormattedSuffix(Random random, boolean flag) {
      return "1x2_b" + (random
            .nextInt(5) + 1);
   }
}
