package com.prisavo.client;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The entity storage of a server level (the loader its LevelEntityManager reads and writes
 * columns through). Each written column is kept as the saved tags of its entities (its "Entities"
 * list) in the region files of the level's entities folder, and a read makes the entities again
 * from those tags.
 */
public final class EntityColumnStore implements AsyncChannel {
   private static final Logger LOGGER = LogManager.getLogger();
   private final Level level;
   private final RegionFileCache regions;
   /** Columns written while the store is disabled; they are taken in when it is enabled again. */
   private final Long2ObjectMap<List<CompoundTag>> held = new Long2ObjectOpenHashMap<>();
   private boolean enabled = true;

   public EntityColumnStore(Level level, File folder) {
      this.level = level;
      this.regions = new RegionFileCache(folder, false);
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
      if (!this.enabled) {
         this.held.put(column.getOwner().toLong(), tags);
      } else {
         this.write(column.getOwner(), tags);
      }
   }

   private void write(ColumnPos pos, List<CompoundTag> tags) {
      CompoundTag column = null;
      if (!tags.isEmpty()) {
         ListTag list = new ListTag();
         list.addAll(tags);
         column = new CompoundTag();
         column.put("Entities", list);
      }
      try {
         this.regions.write(pos, column);
      } catch (IOException e) {
         LOGGER.error("Failed to write the entities of column {}", pos, e);
      }
   }

   /**
    * Reads one column: its entities and their passengers made again from their tags (none for a
    * column never written).
    */
   @Override
   public CompletableFuture sendAsync(ColumnPos pos) {
      long key = pos.toLong();
      List<CompoundTag> tags = this.held.get(key);
      if (tags == null) {
         tags = Lists.newArrayList();
         try {
            CompoundTag column = this.regions.read(pos);
            ListTag list = column == null ? new ListTag() : column.getList("Entities", 10);
            for (int i = 0; i < list.size(); ++i) {
               tags.add(list.getCompound(i));
            }
         } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
         }
      }
      // Each entity made, passengers too, so that the level takes in the riders with their vehicle.
      List<Entity> entities = Lists.newArrayList();
      for (CompoundTag tag : tags) {
         EntityType.loadEntityRecursive(tag, this.level, (loaded) -> {
            entities.add(loaded);
            return loaded;
         });
      }
      return CompletableFuture.completedFuture(new ItemList(pos, entities));
   }

   @Override
   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
      if (enabled) {
         for (Long2ObjectMap.Entry<List<CompoundTag>> entry : this.held.long2ObjectEntrySet()) {
            this.write(new ColumnPos(entry.getLongKey()), entry.getValue());
         }
         this.held.clear();
      }
   }

   @Override
   public void close() throws IOException {
      this.regions.close();
   }
}
