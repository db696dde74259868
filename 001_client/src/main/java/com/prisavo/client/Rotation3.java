/*
 * Four quarter-turn rotations about the vertical axis, each paired with a RotationTransform.
 * rotate turns only horizontal directions, and transform and combine build on it or on the same
 * quarter-turn arithmetic. rotateIndex applies the same turn to a position on a ring of evenly
 * spaced slots, and the static helpers pick one rotation or a shuffled order of all four at
 * random.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum Rotation3 {
   NONE(RotationTransform.IDENTITY),
   CLOCKWISE_90(RotationTransform.CLOCKWISE_QUARTER),
   CLOCKWISE_180(RotationTransform.HALF_TURN),
   COUNTERCLOCKWISE_90(RotationTransform.COUNTERCLOCKWISE_QUARTER);

   private final RotationTransform rotation;

   public RotationTransform getRotation() {
      return this.rotation;
   }

   public Direction3 rotate(Direction3 direction) {
      // Up and down lie on the rotation axis, so every rotation leaves them unchanged.
      if (direction.getAxis() == Axis.Y) {
         return direction;
      } else {
         switch (this) {
            case CLOCKWISE_90:
               return direction.rotateY();
            case CLOCKWISE_180:
               return direction.getOpposite();
            case COUNTERCLOCKWISE_90:
               return direction.rotateYCounterClockwise();
            default:
               return direction;
         }
      }
   }

   /**
    * Turns both faces of the orientation; a vertical face stays as it is.
    */
   public FrontAndTop transform(FrontAndTop orientation) {
      return FrontAndTop.fromDirections(this.rotate(orientation.getFront()), this.rotate(orientation.getTop()));
   }

   /**
    * Adds the two turns modulo a full circle, so CLOCKWISE_180 combined with COUNTERCLOCKWISE_90
    * gives CLOCKWISE_90.
    */
   public Rotation3 combine(Rotation3 other) {
      switch (other) {
         case CLOCKWISE_90:
            switch (this) {
               case NONE:
                  return CLOCKWISE_90;
               case CLOCKWISE_90:
                  return CLOCKWISE_180;
               case CLOCKWISE_180:
                  return COUNTERCLOCKWISE_90;
               case COUNTERCLOCKWISE_90:
                  return NONE;
            }
         // Each inner switch returns for all four constants, so control never falls through into
         // the next outer case.
         case CLOCKWISE_180:
            switch (this) {
               case NONE:
                  return CLOCKWISE_180;
               case CLOCKWISE_90:
                  return COUNTERCLOCKWISE_90;
               case CLOCKWISE_180:
                  return NONE;
               case COUNTERCLOCKWISE_90:
                  return CLOCKWISE_90;
            }
         case COUNTERCLOCKWISE_90:
            switch (this) {
               case NONE:
                  return COUNTERCLOCKWISE_90;
               case CLOCKWISE_90:
                  return NONE;
               case CLOCKWISE_180:
                  return CLOCKWISE_90;
               case COUNTERCLOCKWISE_90:
                  return CLOCKWISE_180;
            }
         // Reached when other is NONE, which leaves this rotation as it is.
         default:
            return this;
      }
   }

   public static Rotation3 random(Random random) {
      // Picks one of the four constants through Util.getRandom with the caller's generator.
      return (Rotation3)Util.getRandom(values(), random);
   }

   private Rotation3(RotationTransform rotation) {
      this.rotation = rotation;
   }

   /**
    * Treats index as a slot on a ring of count positions and moves it forward by a quarter, half
    * or three quarters of the ring. For count 16 and index 3, CLOCKWISE_90 gives 7 and
    * COUNTERCLOCKWISE_90 gives 15. Count must be nonzero for the turning cases and index should
    * lie in 0..count-1. When count is not a multiple of four the shift rounds down: count 6 turns
    * clockwise by only 1.
    */
   public int rotateIndex(int index, int count) {
      switch (this) {
         case CLOCKWISE_90:
            return (index + count / 4) % count;
         case CLOCKWISE_180:
            return (index + count / 2) % count;
         case COUNTERCLOCKWISE_90:
            return (index + count * 3 / 4) % count;
         default:
            return index;
      }
   }

   /**
    * Builds a new list on every call, so the caller may reorder or change it without affecting
    * other callers.
    */
   public static List shuffledList(Random random) {
      List list = Lists.newArrayList(values());
      Collections.shuffle(list, random);
      return list;
   }
}
