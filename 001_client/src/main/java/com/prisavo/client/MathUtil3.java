/*
 * Static helpers. clamp bounds a float. floorMod returns a non-negative remainder for a positive
 * divisor, e.g. floorMod(-7, 3) = 2. unpackString reverses a character-wise XOR encoding keyed by
 * its caller's class and method name.
 */
package com.prisavo.client;

public final class MathUtil3 {
   public static float clamp(float n, float min, float max) {
      // n < min is tested first, so if min exceeds max, values below min give min and all other
      // values give max.
      return n < min ? min : (n > max ? max : n);
   }

   // XOR-decodes the input, keyed by the calling class and method name.
   public static String unpackString(String n) {
      // Frame 1 is the direct caller, so the result depends on which method calls this. The key is
      // the class name followed by the method name.
      StackTraceElement stackTraceElement = new RuntimeException().getStackTrace()[1];
      String className = new StringBuffer(stackTraceElement.getMethodName()).insert(0, stackTraceElement.getClassName()).toString();
      int lastKeyIndex = className.length() - 1;
      int spareKey = (2 ^ 5) << 3 ^ 4;
      int length = n.length();
      char[] output = new char[length];
      int secondKey = 3 << 3 ^ (3 ^ 5);
      int firstKey = (2 ^ 5) << 3 ^ 4;
      int keyIndex = lastKeyIndex;
      int restoreIndex = lastKeyIndex;
      int encodedIndex;
      int loopIndex = encodedIndex = length - 1;
      String key = className;

      // Walks from the last character toward the first in pairs. The first character of each pair
      // uses firstKey and the second uses secondKey, both with the same key character. The key
      // index steps back once per pair and wraps to the end. Empty input skips the loop.
      for(; loopIndex >= 0; loopIndex = encodedIndex) {
         int current = encodedIndex;
         --encodedIndex;
         output[current] = (char)(firstKey ^ (n.charAt(current) ^ key.charAt(keyIndex)));
         if (encodedIndex < 0) {
            break;
         }

         int next = encodedIndex;
         char c = (char)(secondKey ^ (n.charAt(next) ^ key.charAt(keyIndex)));
         --encodedIndex;
         --keyIndex;
         output[next] = c;
         if (keyIndex < 0) {
            keyIndex = restoreIndex;
         }
      }

      return new String(output);
   }

   public static int floorMod(int x, int y) {
      int i = x % y;
      if (i < 0) {
         i += y;
      }

      return i;
   }
}
