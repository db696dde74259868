/*
 * Holds one height picker and a codec that reads and writes it under the "height" key, building
 * the object through the one-argument constructor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class CountConfiguration implements Defaults, DefaultedElements
{
   public final RandomPicker2 height;
   public static final Codec CODEC = RecordCodecBuilder.<CountConfiguration>create((instance) -> instance.group(
           RandomPicker2.CODEC.fieldOf("height").forGetter((config) -> config.height)
   ).apply(instance, CountConfiguration::new));

   public CountConfiguration(RandomPicker2 height)
   {
      this.height = height;
   }
}
