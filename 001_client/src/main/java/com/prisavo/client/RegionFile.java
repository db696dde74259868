package com.prisavo.client;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.BitSet;

import javax.annotation.Nullable;

/**
 * One region file: 32 x 32 chunk entries stored in 4096-byte sectors. The first sector holds one
 * int per entry (sector offset in the high 24 bits, sector count in the low 8). Each entry's data is
 * a four-byte length, a compression type id and the compressed bytes, as ChunkDataOutputStream
 * writes them. An entry too large for 255 sectors is kept in a file of its own in the folder.
 */
public final class RegionFile implements AutoCloseable {
   private static final int SECTOR_BYTES = 4096;
   private static final int MAX_SECTORS = 255;
   private static final int LARGE_MARK = 128;
   // The code gives no compression for new entries; zlib is the plainest of the registered types.
   public final CompressionType type = CompressionType.ZLIB;
   private final FileChannel channel;
   private final File folder;
   private final String name;
   private final boolean sync;
   private final ByteBuffer header = ByteBuffer.allocateDirect(SECTOR_BYTES);
   private final IntBuffer offsets;
   private final BitSet usedSectors = new BitSet();

   public RegionFile(File file, File folder, boolean sync) throws IOException {
      this.folder = folder;
      this.name = file.getName();
      this.sync = sync;
      this.offsets = this.header.asIntBuffer();
      this.channel = FileChannel.open(file.toPath(), StandardOpenOption.CREATE, StandardOpenOption.READ, StandardOpenOption.WRITE);
      this.usedSectors.set(0);
      this.header.position(0);
      int read = this.channel.read(this.header, 0L);
      if (read < SECTOR_BYTES) {
         // A new or cut-off file starts with an empty table.
         for (int i = 0; i < 1024; ++i) {
            this.offsets.put(i, 0);
         }
         this.writeHeader();
      } else {
         for (int i = 0; i < 1024; ++i) {
            int entry = this.offsets.get(i);
            if (entry != 0) {
               this.usedSectors.set(entry >>> 8, (entry >>> 8) + (entry & 255));
            }
         }
      }
   }

   private static int index(ColumnPos pos) {
      return pos.innerX() + pos.innerZ() * 32;
   }

   private File largeFile(ColumnPos pos) {
      return new File(this.folder, this.name + "." + index(pos) + ".large");
   }

   /**
    * Returns null when the entry is empty or its compression type is unknown.
    */
   @Nullable
   public synchronized DataInputStream getInputStream(ColumnPos pos) throws IOException {
      int entry = this.offsets.get(index(pos));
      if (entry == 0) {
         return null;
      }
      int start = entry >>> 8;
      int count = entry & 255;
      ByteBuffer data = ByteBuffer.allocate(count * SECTOR_BYTES);
      this.channel.read(data, (long)start * SECTOR_BYTES);
      data.flip();
      if (data.remaining() < 5) {
         return null;
      }
      int length = data.getInt();
      int typeId = data.get() & 255;
      boolean large = (typeId & LARGE_MARK) != 0;
      CompressionType compression = CompressionType.getById(typeId & ~LARGE_MARK);
      if (compression == null) {
         return null;
      }
      InputStream raw;
      if (large) {
         File file = this.largeFile(pos);
         if (!file.isFile()) {
            return null;
         }
         raw = Files.newInputStream(file.toPath());
      } else {
         if (length - 1 > data.remaining()) {
            return null;
         }
         raw = new ByteArrayInputStream(data.array(), data.position(), length - 1);
      }
      return new DataInputStream(compression.wrapInput(raw));
   }

   public DataOutputStream getOutputStream(ColumnPos pos) throws IOException {
      return new DataOutputStream(this.type.wrapOutput(new ChunkDataOutputStream(this, pos)));
   }

   /**
    * Stores the buffer (length, type id, data) for the position, in the first run of free
    * sectors that fits, and frees the sectors it had before.
    */
   public synchronized void writeChunk(ColumnPos pos, ByteBuffer buffer) throws IOException {
      int index = index(pos);
      int old = this.offsets.get(index);
      ByteBuffer stored = buffer;
      File large = this.largeFile(pos);
      int sectors = (buffer.remaining() + SECTOR_BYTES - 1) / SECTOR_BYTES;
      if (sectors > MAX_SECTORS) {
         // Only the length and the marked type id stay in the region; the data goes beside it.
         try (FileChannel out = FileChannel.open(large.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
            ByteBuffer body = buffer.duplicate();
            body.position(buffer.position() + 5);
            out.write(body);
            if (this.sync) {
               out.force(true);
            }
         }
         stored = ByteBuffer.allocate(5);
         stored.putInt(buffer.getInt(buffer.position()));
         stored.put((byte)(buffer.get(buffer.position() + 4) | LARGE_MARK));
         stored.flip();
         sectors = 1;
      } else {
         Files.deleteIfExists(large.toPath());
      }
      if (old != 0) {
         this.usedSectors.clear(old >>> 8, (old >>> 8) + (old & 255));
      }
      int start = this.findFree(sectors);
      this.usedSectors.set(start, start + sectors);
      this.channel.write(stored, (long)start * SECTOR_BYTES);
      this.offsets.put(index, start << 8 | sectors);
      this.writeHeader();
   }

   private int findFree(int sectors) {
      int start = this.usedSectors.nextClearBit(1);
      while (true) {
         int next = this.usedSectors.nextSetBit(start);
         if (next < 0 || next - start >= sectors) {
            return start;
         }
         start = this.usedSectors.nextClearBit(next);
      }
   }

   public synchronized void clear(ColumnPos pos) throws IOException {
      int index = index(pos);
      int old = this.offsets.get(index);
      if (old != 0) {
         this.offsets.put(index, 0);
         this.writeHeader();
         this.usedSectors.clear(old >>> 8, (old >>> 8) + (old & 255));
         Files.deleteIfExists(this.largeFile(pos).toPath());
      }
   }

   private void writeHeader() throws IOException {
      this.header.position(0);
      this.channel.write(this.header, 0L);
      if (this.sync) {
         this.channel.force(true);
      }
   }

   public synchronized void flush() throws IOException {
      this.channel.force(true);
   }

   @Override
   public synchronized void close() throws IOException {
      try {
         // Pad the file to whole sectors so the last entry reads back in full.
         long size = this.channel.size();
         long padded = (size + SECTOR_BYTES - 1) / SECTOR_BYTES * SECTOR_BYTES;
         if (padded > size) {
            this.channel.write(ByteBuffer.allocate((int)(padded - size)), size);
         }
         this.flush();
      } finally {
         this.channel.close();
      }
   }
}
