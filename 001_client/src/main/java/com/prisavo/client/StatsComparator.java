/*
 * Orders video modes ascending by width, then height, then refresh rate, then total red, green and
 * blue bit depth. For example, 1920x1080 at 60 Hz sorts before the same size at 144 Hz.
 */
package com.prisavo.client;

import java.util.Comparator;

public final class StatsComparator implements Comparator {
   public int compareStats(VideoMode first, VideoMode second) {
      return first.getWidth() != second.getWidth() ? first.getWidth() - second.getWidth() : (first.getHeight() != second.getHeight() ? first.getHeight() - second.getHeight() : (first.getRefreshRate() != second.getRefreshRate() ? first.getRefreshRate() - second.getRefreshRate() : first.getRedBits() + first.getGreenBits() + first.getBlueBits() - (second.getRedBits() + second.getGreenBits() + second.getBlueBits())));
   }

   public int compare(Object first, Object second) {
      return this.compareStats((VideoMode)first, (VideoMode)second);
   }
}
