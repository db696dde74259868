package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.RecordBuilder;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Pairs a brain memory key with an optional value. addTo stores the pair in a brain, and
 * encodeFields writes it into a record.
 */
public final class OptionalEntry {
   private final MemoryKey key;
   private final Optional optionalDetail;

   public OptionalEntry(MemoryKey key, Optional optionalDetail) {
      this.key = key;
      this.optionalDetail = optionalDetail;
   }

   public static OptionalEntry of(MemoryKey key, Optional optionalDetail) {
      return new OptionalEntry(key, optionalDetail);
   }

   public void addTo(Brain brain) {
      brain.setMemory(this.key, this.optionalDetail);
   }

   public void encodeFields(DynamicOps ops, RecordBuilder builder) {
      // An entry is added only when the key has a codec and the value is present. The key is
      // encoded through the registry and the value through the key's codec, and it is cast to
      // TimedValue.
      this.key.getCodec().ifPresent((Consumer<Codec>) (codec) -> {
         this.optionalDetail.ifPresent((Consumer<TimedValue>) (value) -> {
            builder.add(Registries.MEMORY_MODULE_TYPE.encodeStart(ops, this.key), codec.encodeStart(ops, value));
         });
      });
   }
}
