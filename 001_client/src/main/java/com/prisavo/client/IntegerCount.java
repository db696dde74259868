/*
 * A constant integer provider: sampling, minimum and maximum all return the one stored value, and
 * the random source is ignored. Instances come from of, which shares ZERO for 0, or from the
 * codec. The codec accepts a bare int or an object with a "value" field and always writes a bare
 * int, so both input forms produce the same output.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Random;

public final class IntegerCount extends IntProvider {
   public static final Codec CODEC;
   private final int value;
   public static final IntegerCount ZERO;

   private IntegerCount(int value) {
      this.value = value;
   }

   @Override
   public String toString() {
      return Integer.toString(this.value);
   }

   public static IntegerCount of(int i) {
      // of(0) returns the shared ZERO; any other value gets a new instance.
      return (IntegerCount)(i == 0 ? ZERO : new IntegerCount(i));
   }

   public int intValue() {
      return this.value;
   }

   @Override
   public int sample(Random random) {
      return this.value;
   }

   @Override
   public int getMinimum() {
      return this.value;
   }

   @Override
   public int getMaximum() {
      return this.value;
   }

   @Override
   public IntProviderType getType() {
      return IntProviderType.CONSTANT;
   }

   static {
      // Reads either a plain int or an object with a "value" field; always writes a plain int
      CODEC = Codec.either(Codec.INT, RecordCodecBuilder.create((instance) -> {
         return instance.group(Codec.INT.fieldOf("value").forGetter((count) -> {
            return ((IntegerCount)count).value;
         })).apply(instance, IntegerCount::new);
      })).xmap((either) -> {
         // A bare int goes through of, so 0 becomes ZERO. The object form keeps the
         // constructor-built instance, so {"value": 0} yields a fresh instance equal in value but
         // not identical to ZERO.
         return (IntegerCount)either.map(IntegerCount::of, (count) -> count);
      }, (count) -> {
         return Either.left(count.value);
      });
      ZERO = new IntegerCount(0);
   }
}
