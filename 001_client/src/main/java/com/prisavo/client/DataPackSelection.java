/*
 * Holds two immutable lists of names, one enabled and one disabled, and converts them to and from
 * serialized data through CODEC under the keys Enabled and Disabled. DEFAULT enables only vanilla
 * and disables nothing.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public final class DataPackSelection {
   private final List enabled;
   private final List disabled;
   public static final Codec CODEC = RecordCodecBuilder.create((instance) -> {
      return instance.group(Codec.STRING.listOf().fieldOf("Enabled").forGetter((selection) -> {
         return ((DataPackSelection) selection).enabled;
      }), Codec.STRING.listOf().fieldOf("Disabled").forGetter((selection) -> {
         return ((DataPackSelection) selection).disabled;
      })).apply(instance, DataPackSelection::new);
   });

   /**
    * Both lists are copied into ImmutableList, so later edits to the caller's lists do not reach
    * this object, and a null element throws.
    */
   public DataPackSelection(List enabled, List disabled) {
      this.enabled = ImmutableList.copyOf(enabled);
      this.disabled = ImmutableList.copyOf(disabled);
   }

   public List getEnabled() {
      return this.enabled;
   }

   public List getDisabled() {
      return this.disabled;
   }

   static {
      DEFAULT = new DataPackSelection(ImmutableList.of("vanilla"), ImmutableList.of());
   }

   public static final DataPackSelection DEFAULT;
}
