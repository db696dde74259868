package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;
import java.util.UUID;

/**
 * Immutable record of one gossip value about a target UUID, converted to and from a Dynamic map
 * under the keys Target, Type and Value. encode writes the UUID through UuidCodecs, the type by
 * its id and the value as an int; decode reads the same three keys back and builds the entry.
 */
public final class GossipEntry {
   /**
    * encode and decode spell these keys as literals, so a changed key must be changed in both
    * places as well.
    */
   public static final String TARGET_KEY = "Target";
   public static final String TYPE_KEY = "Type";
   public static final String VALUE_KEY = "Value";
   public final UUID target;
   public final GossipType type;
   public final int value;

   public Dynamic encode(DynamicOps ops) {
      // Throws a RuntimeException when the UUID codec yields no result, instead of returning a
      // failed Dynamic.
      return new Dynamic(ops, ops.createMap(ImmutableMap.of(ops.createString("Target"), ((Optional<?>) UuidCodecs.CODEC.encodeStart(ops, this.target).result()).orElseThrow(RuntimeException::new), ops.createString("Type"), ops.createString(this.type.id), ops.createString("Value"), ops.createInt(this.value))));
   }

   public static DataResult<GossipEntry> decode(Dynamic dynamic) {
      // The three reads are combined with DataResult's applicative group, so a missing or
      // malformed field makes the whole result an error; the type goes through GossipType.fromId
      // and the number is cut to an int by intValue.
      return DataResult.unbox(DataResult.instance().group(dynamic.get("Target").read(UuidCodecs.CODEC), dynamic.get("Type").asString().map(GossipType::fromId), dynamic.get("Value").asNumber().map(Number::intValue)).apply(DataResult.instance(), (Function3) (target, type, value) -> {
         return new GossipEntry((UUID) target, (GossipType) type, ((Integer) value).intValue());
      }));
   }

   public int getWeightedValue() {
      // Example: a value of 5 with a type weight of 3 gives 15.
      return this.value * this.type.weight;
   }

   public GossipEntry(UUID target, GossipType type, int value) {
      super();
      this.target = target;
      this.type = type;
      this.value = value;
   }

   @Override
   public String toString() {
      return "GossipEntry{target=" + this.target + ", type=" + this.type + ", value=" + this.value + "}";
   }
}
