/*
 * Maps a dimension key, compared by identity, to -1 for the nether, 0 for the overworld, 1 for the
 * end and 0 for any other key. signOrZero returns 0 for a null level. isPositive tests for the
 * nether key and isNegative tests for the end key.
 */
package com.prisavo.client;

public final class SignUtil {
  public static int signOf(ResourceKey key) {
    if (key == Level.netherKey) {
      return -1;
    } else if (key == Level.overworldKey) {
      return 0;
    } else if (key == Level.endKey) {
      return 1;
    }
    return 0;
  }

  public static int signOrZero(Level level) {
    if (level == null) return 0;
    return signOf(level.getDimensionKey());
  }

  public static boolean isNeutral(Level level) {
    return signOf(level.getDimensionKey()) == 0;
  }

  public static boolean isPositive(Level level) {
    return level.getDimensionKey() == Level.netherKey;
  }

  public static boolean isNegative(Level level) {
    return level.getDimensionKey() == Level.endKey;
  }
}
