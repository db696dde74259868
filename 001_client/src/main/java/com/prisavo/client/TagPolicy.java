/*
 * Maps a numeric tag id to its tag type: ids 0 to 12 index a fixed table, and any other id is
 * passed to TagType.ofId.
 */
package com.prisavo.client;

public final class TagPolicy {
   public static TagType getById(int id) {
      return id >= 0 && id < TYPES.length ? TYPES[id] : TagType.ofId(id);
   }

   /**
    * The array index is the id, so reordering the entries changes which type each id decodes to.
    */
   private static final TagType[] TYPES = new TagType[]{EndTag.EMPTY, ByteTag.TYPE, ShortValue.TYPE, IntTag.TYPE, LongTag.TYPE, FloatTag.TYPE, DoubleTag.TYPE, ByteListTag.TYPE, StringTag.TYPE, ListTag.TYPE, CompoundTag.TYPE, IntArrayTag.TYPE, LongArrayTag.TYPE};
}
