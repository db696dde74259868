/*
 * Subclass of AnimationMetadata that hands its five constructor arguments to the parent and
 * returns its two int arguments unchanged as a Pair.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public final class IntPairList extends AnimationMetadata {
   public IntPairList(List list, int i, int j, int k, boolean bl) {
      super(list, i, j, k, bl);
   }

   @Override
   public Pair computeFrameSize(int i, int j) {
      return Pair.of(i, j);
   }
}
