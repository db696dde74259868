package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The entity storage of a server level (the loader its LevelEntityManager reads and writes
 * columns through). Each written column is kept as the saved tags of its entities, and a read makes
 * the entities again from those tags. The tags are kept in memory for as long as the server runs;
 * they are not written to the world's folder.
 */
public final class EntityColumnStore implements AsyncChannel {
   private final Level level;
   private final Long2ObjectMap<List<CompoundTag>> columns = new Long2ObjectOpenHashMap<>();
   /** Columns written while the store is disabled; they are taken in when it is enabled again. */
   private final Long2ObjectMap<List<CompoundTag>> held = new Long2ObjectOpenHashMap<>();
   private boolean enabled = true;

   public EntityColumnStore(Level level) {
      this.level = level;
   }

   /**
    * Writes one column: the tags of the entities that save themselves (passengers go with their
    * vehicle); an empty column is dropped.
    */
   @Override
   public void setListener(ItemList column) {
      List<CompoundTag> tags = Lists.newArrayList();
      column.streamItems().forEach((entity) -> {
         CompoundTag tag = new CompoundTag();
         if (((Entity) entity).saveAsPassenger(tag)) {
            tags.add(tag);
         }
      });
      long key = column.getOwner().toLong();
      if (!this.enabled) {
         this.held.put(key, tags);
      } else if (tags.isEmpty()) {
         this.columns.remove(key);
      } else {
         this.columns.put(key, tags);
      }
   }

   /**
    * Reads one column: its entities made again from their tags (none for a column never written).
    */
   @Override
   public CompletableFuture sendAsync(ColumnPos pos) {
      long key = pos.toLong();
      List<CompoundTag> tags = this.held.containsKey(key) ? this.held.get(key) : this.columns.get(key);
      List<Entity> entities = Lists.newArrayList();
      if (tags != null) {
         for (CompoundTag tag : tags) {
            Entity entity = EntityType.loadEntityRecursive(tag, this.level, (loaded) -> loaded);
            if (entity != null) {
               entities.add(entity);
            }
         }
      }
      return CompletableFuture.completedFuture(new ItemList(pos, entities));
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      if (enabled) {
         for (Long2ObjectMap.Entry<List<CompoundTag>> entry : this.held.long2ObjectEntrySet()) {
            if (entry.getValue().isEmpty()) {
               this.columns.remove(entry.getLongKey());
            } else {
               this.columns.put(entry.getLongKey(), entry.getValue());
            }
         }
         this.held.clear();
      }
   }
}
