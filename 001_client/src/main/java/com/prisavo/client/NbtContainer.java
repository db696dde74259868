/*
 * Saved data that maps string keys to compound tags. setEntry stores or drops a tag and marks the
 * data dirty, and getEntry returns the stored tag or a new empty one. readNbt merges entries from
 * the "contents" compound, and writeExtra writes copies of all entries back under that key.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

public final class NbtContainer extends SavedData {
   private static final String CONTENTS_KEY = "contents";
   private final Map entries = Maps.newHashMap();

   public NbtContainer() {}

   public Stream streamKeys(String namespace) {
      return this.entries.keySet().stream().map((key) -> {
         return new ResourceLocation(namespace, (String) key);
      });
   }

   @Override
   public CompoundTag writeExtra(CompoundTag tag) {
      CompoundTag compoundtag = new CompoundTag();
      this.entries.forEach((BiConsumer<String, CompoundTag>) (key, value) -> {
         compoundtag.put(key, value.copy());
      });
      tag.put("contents", compoundtag);
      return tag;
   }

   public void setEntry(String key, CompoundTag value) {
      // An empty tag deletes the key instead of being stored; markDirty runs in both cases, even
      // when nothing changed.
      if (value.isEmpty()) {
         this.entries.remove(key);
      } else {
         this.entries.put(key, value);
      }

      this.markDirty();
   }

   public NbtContainer readNbt(CompoundTag tag) {
      CompoundTag compoundtag = tag.getCompound("contents");

      for(String s : (Iterable<String>) compoundtag.getAllKeys()) {
         this.entries.put(s, compoundtag.getCompound(s));
      }

      return this;
   }

   public CompoundTag getEntry(String key) {
      CompoundTag compoundtag = (CompoundTag)this.entries.get(key);
      // A missing key yields a new tag that is not kept in the map.
      return compoundtag != null ? compoundtag : new CompoundTag();
   }
}
