/*
 * A height anchor fixed at one level: sample ignores its context and returns that level, and the
 * codec reads it from an "absolute" field limited to SoundSet.MIN_Y through SoundSet.MAX_Y.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class AbsoluteHeight extends HeightAnchor {
   public static final Codec CODEC = Codec.intRange(SoundSet.MIN_Y, SoundSet.MAX_Y).fieldOf("absolute").xmap(AbsoluteHeight::new, HeightAnchor::getLevel).codec();

   public AbsoluteHeight(int value) {
      super(value);
   }

   @Override
   public int sample(ClampedRange context) {
      return this.getLevel();
   }

   @Override
   public String toString() {
      return this.getLevel() + " absolute";
   }
}
