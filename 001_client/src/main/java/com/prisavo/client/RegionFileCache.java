/*
 * Keeps at most 256 region files open in an access-ordered map keyed by the packed position,
 * reading and writing chunk NBT through them. getRegionFile opens files on demand and closes the
 * least recently used one when full, so read, write and flush all share the cache. close attempts
 * to close every cached file and rethrows collected IOExceptions only after all have been tried.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.annotation.Nullable;

public final class RegionFileCache implements AutoCloseable {
   public static final String FILE_EXTENSION = ".mca";
   private static final int MAX_OPEN_REGIONS = 256;
   /**
    * Map order doubles as recency order: hits move to the front, so the last entry is the eviction
    * candidate.
    */
   private final Long2ObjectLinkedOpenHashMap regionCache = new Long2ObjectLinkedOpenHashMap();
   private final File folder;
   private final boolean sync;

   public RegionFileCache(File folder, boolean sync) {
      this.folder = folder;
      this.sync = sync;
   }

   private RegionFile getRegionFile(ColumnPos pos) throws IOException {
      long key = ColumnPos.packLong(pos.chunkX(), pos.chunkZ());
      RegionFile cached = (RegionFile)this.regionCache.getAndMoveToFirst(key);
      if (cached != null) {
         return cached;
      } else {
         // Evict the least recently used region file when the cache is full
         if (this.regionCache.size() >= 256) {
            ((RegionFile)this.regionCache.removeLast()).close();
         }

         if (!this.folder.exists()) {
            this.folder.mkdirs();
         }

         // File name is built from pos.chunkX() and pos.chunkZ() as passed in, e.g. (2,-1) gives
         // r.2.-1.mca.
         File file = new File(this.folder, "r." + pos.chunkX() + "." + pos.chunkZ() + ".mca");
         RegionFile regionFile = new RegionFile(file, this.folder, this.sync);
         this.regionCache.putAndMoveToFirst(key, regionFile);
         return regionFile;
      }
   }

   /**
    * Returns null when the region file has no stream for this position; the stream is closed on
    * every path, with a close failure added as suppressed to a read error.
    */
   @Nullable
   public CompoundTag read(ColumnPos pos) throws IOException {
      RegionFile regionFile = this.getRegionFile(pos);
      DataInputStream stream = regionFile.getInputStream(pos);

      CompoundTag tag;
      label46: {
         try {
            if (stream != null) {
               tag = NbtIo.read(stream);
               break label46;
            }
         } catch (Throwable error) {
            if (stream != null) {
               try {
                  stream.close();
               } catch (Throwable closeError) {
                  error.addSuppressed(closeError);
               }
            }

            throw error;
         }

         if (stream != null) {
            stream.close();
         }

         return null;
      }

      if (stream != null) {
         stream.close();
      }

      return tag;
   }

   /**
    * A null tag clears the entry instead of writing; otherwise the stream is closed after writing,
    * also on failure.
    */
   public void write(ColumnPos pos, @Nullable CompoundTag tag) throws IOException {
      RegionFile regionFile = this.getRegionFile(pos);
      if (tag == null) {
         regionFile.clear(pos);
      } else {
         DataOutputStream stream = regionFile.getOutputStream(pos);

         try {
            NbtIo.write(tag, stream);
         } catch (Throwable error) {
            if (stream != null) {
               try {
                  stream.close();
               } catch (Throwable closeError) {
                  error.addSuppressed(closeError);
               }
            }

            throw error;
         }

         if (stream != null) {
            stream.close();
         }
      }

   }

   /**
    * Flushes only the files currently cached; evicted files were already closed on eviction.
    */
   public void flush() throws IOException {
      Iterator iterator = this.regionCache.values().iterator();

      while(iterator.hasNext()) {
         RegionFile regionFile = (RegionFile)iterator.next();
         regionFile.flush();
      }

   }

   @Override
   public void close() throws IOException {
      ThrowableCollector<IOException> collector = new ThrowableCollector<>();
      Iterator iterator = this.regionCache.values().iterator();

      while(iterator.hasNext()) {
         RegionFile regionFile = (RegionFile)iterator.next();

         try {
            regionFile.close();
         } catch (IOException e) {
            collector.collect(e);
         }
      }

      // Rethrows through the collector only after every cached file has had its close attempted.
      collector.rethrow();
   }
}
