/*
 * Builds CompoundTag records for a com.mojang.serialization RecordBuilder: initBuilder starts an
 * empty compound, append puts each key into that same compound, and build merges the result over
 * an optional prefix tag.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.RecordBuilder;

import java.util.Iterator;
import java.util.Map;

public final class MapMergeBuilder extends RecordBuilder.AbstractStringBuilder {
   public final NbtOps ops;

   public DataResult build(Object builder, Object prefix) {
      return this.mergeToMap((CompoundTag)builder, (Tag)prefix);
   }

   public MapMergeBuilder(NbtOps ops) {
      super(ops);
      this.ops = ops;
   }

   public Object initBuilder() {
      return this.newMap();
   }

   /**
    * Changes and returns the same compound, so successive appends gather in one builder object.
    */
   public CompoundTag putEntry(String key, Tag other, CompoundTag add) {
      add.put(key, other);
      return add;
   }

   public CompoundTag newMap() {
      return new CompoundTag();
   }

   public DataResult mergeToMap(CompoundTag tag, Tag other) {
      // A null or EndTag prefix counts as no prefix, and the builder's tag is returned as it is.
      if (other == null || other == EndTag.INSTANCE) {
         return DataResult.success(tag);
      } else if (!(other instanceof CompoundTag)) {
         // Any other non-compound prefix yields an error result that carries the prefix as its
         // partial value.
         return DataResult.error("mergeToMap called with not a map: " + other, other);
      } else {
         // entries of the builder override those of the prefix
         CompoundTag merged = new CompoundTag(Maps.newHashMap(((CompoundTag)other).asMap()));
         Iterator<Map.Entry<String, Tag>> iterator = tag.asMap().entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, Tag> entry = iterator.next();
            merged.put(entry.getKey(), entry.getValue());
         }

         return DataResult.success(merged);
      }
   }

   @Override
   public Object append(String key, Object value, Object prefix) {
      return this.putEntry(key, (Tag)value, (CompoundTag)prefix);
   }
}
