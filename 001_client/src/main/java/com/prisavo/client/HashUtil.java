/*
 * Combines the hash codes of ints, floats, booleans and objects using the same multiply-by-31
 * scheme as Objects.hash, without building a varargs array. Null objects count as 0, and the
 * products wrap on int overflow.
 */
package com.prisavo.client;

public final class HashUtil {
   public static int hashInt(int value) {
      return value;
   }

   public static int hashBoolean(boolean value) {
      return Boolean.hashCode(value);
   }

   public static int hashIntAndThreeObjects(int pA, Object pB, Object pC, Object pD) {
      // Expands to 31 cubed times a, plus 31 squared times h(b), plus 31 times h(c), plus h(d).
      return 31 * (31 * (31 * hashInt(pA) + hashObject(pB)) + hashObject(pC)) + hashObject(pD);
   }

   public static int hashFloat(float value) {
      return Float.hashCode(value);
   }

   public static int hashObject(Object value) {
      return value == null ? 0 : value.hashCode();
   }

   public static int hashObjectAndBoolean(Object pA, boolean pB) {
      return 31 * hashObject(pA) + hashBoolean(pB);
   }

   public static int hashFloats(float pA, float pB) {
      return 31 * hashFloat(pA) + hashFloat(pB);
   }

   public static int hashIntAndObject(int pA, Object pB) {
      return 31 * hashInt(pA) + hashObject(pB);
   }

   public static int hashTwoObjects(Object pA, Object pB) {
      return 31 * hashObject(pA) + hashObject(pB);
   }

   public static int hashTwoBooleans(boolean pA, boolean pB) {
      // With Boolean hashes of 1231 and 1237, hashTwoBooleans(true, false) is 31 times 1231 plus
      // 1237, which is 39398.
      return 31 * hashBoolean(pA) + hashBoolean(pB);
   }

   public static int hashIntAndFloat(int pA, float pB) {
      return 31 * hashInt(pA) + hashFloat(pB);
   }
}
