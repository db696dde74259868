/*
 * Codec wrapping another codec to read and write a weighted entry as a map with "data" holding the
 * value and "weight" holding an integer weight.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

public final class WeightedEntryCodec implements Codec {
   public final Codec codec;

   public WeightedEntryCodec(Codec codec) {
      this.codec = codec;
   }

   @Override
   public DataResult decode(DynamicOps ops, Object object) {
      Dynamic dynamic;
      // Decoding fails if "data" is missing or fails to parse. A missing or non-integer "weight"
      // becomes 1, and the pair's remainder is ops.empty().
      return (dynamic = new Dynamic(ops, object)).get("data").flatMap(this.codec::parse).map((entry) -> {
         return new WeightedShuffleEntry(entry, dynamic.get("weight").asInt(1));
      }).map((entry) -> {
         return Pair.of(entry, ops.empty());
      });
   }

   public DataResult encodeEntry(WeightedShuffleEntry entry, DynamicOps ops, Object schema) {
      // Writes entry.level as the weight; an error from encoding the value is carried into the
      // built result.
      return ops.mapBuilder().add("weight", ops.createInt(entry.level)).add("data", this.codec.encodeStart(ops, entry.value)).build(schema);
   }

   @Override
   public DataResult encode(Object entry, DynamicOps ops, Object schema) {
      return this.encodeEntry((WeightedShuffleEntry)entry, ops, schema);
   }
}
