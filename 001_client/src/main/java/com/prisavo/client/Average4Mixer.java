/*
 * Mixes four ints by truncating integer average, e.g. (1+2+3+4)/4 = 2.
 */
package com.prisavo.client;

public final class Average4Mixer implements ColorMixer {
   public Average4Mixer() {
   }

   @Override
   public int mix(int a, int b, int min, int max) {
      return (a + b + min + max) / 4;
   }
}
