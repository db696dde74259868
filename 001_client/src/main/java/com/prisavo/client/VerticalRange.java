/*
 * Abstract base for size configurations that carry an optional minimum clipped height. The shared
 * codec picks each subclass's codec from the FeatureSizeType that the subclass returns from
 * getType. Subclasses add the clipped-height field to their own codecs through
 * minClippedHeightField and compute results in resolveHeight.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.OptionalInt;

public abstract class VerticalRange
{
   public static final Codec CODEC = Registries.FEATURE_SIZE_TYPES.dispatch(VerticalRange::getType, FeatureSizeType::getCodec);
   public final OptionalInt minClippedHeight;
   public static final int DEFAULT_SPACING = 16;

   public static RecordCodecBuilder minClippedHeightField()
   {
      // Accepts values from 0 to 80 inclusive. An absent field becomes an empty OptionalInt, and
      // an empty value is left out when encoding.
      return Codec.intRange(0, 80).optionalFieldOf("min_clipped_height")
                               .xmap((optional) -> optional.map(OptionalInt::of).orElse(OptionalInt.empty()), (value) -> {
                               if (value.isPresent()) {
                                   return Optional.of(value.getAsInt());
                               } else {
                                   return Optional.empty();
        }
     }).forGetter((VerticalRange config) -> config.minClippedHeight);
   }

   public abstract int resolveHeight(int height, int y);

   public OptionalInt getMinClippedHeight()
   {
      return this.minClippedHeight;
   }

   public abstract FeatureSizeType getType();

   public VerticalRange(OptionalInt minClippedHeight)
   {
      this.minClippedHeight = minClippedHeight;
   }
}
