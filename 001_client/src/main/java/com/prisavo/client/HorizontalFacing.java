/*
 * Lists the eight compass directions, each holding an immutable enum set of its one or two
 * Direction3 parts; NORTH_EAST, for example, holds NORTH and EAST.
 */
package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Set;

public enum HorizontalFacing {
   NORTH(Direction3.NORTH),
   NORTH_EAST(Direction3.NORTH, Direction3.EAST),
   EAST(Direction3.EAST),
   SOUTH_EAST(Direction3.SOUTH, Direction3.EAST),
   SOUTH(Direction3.SOUTH),
   SOUTH_WEST(Direction3.SOUTH, Direction3.WEST),
   WEST(Direction3.WEST),
   NORTH_WEST(Direction3.NORTH, Direction3.WEST);

   private final Set facings;

   public Set getFacings() {
      return this.facings;
   }

   private HorizontalFacing(Direction3... directions) {
      this.facings = Sets.immutableEnumSet(Arrays.asList(directions));
   }
}
