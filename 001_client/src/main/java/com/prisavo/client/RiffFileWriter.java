/*
 * Writes a chunked file with little-endian fields through a RandomAccessFile, and expects its
 * calls in a fixed order. writeFile, or writeVendor with a path, opens a fresh file. writeComment
 * then writes the header, writeBytes appends payload and counts it, and flush patches the sizes
 * into the header and closes the file. The format block takes one of two shapes, chosen by
 * flipVertical. Writers built with a channel count and width get a fixed 16-byte block. Writers
 * built with the six-argument constructor get a longer block with MAGIC, computed sizes, an id
 * header and the comment text.
 */
package com.prisavo.client;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.jetbrains.annotations.NotNull;

public final class RiffFileWriter extends AudioFileWriter2 {
   private boolean hasAlpha;
   private int height;
   private RandomAccessFile file;
   public static final short MAGIC = -24311;
   public static final int[][][] BASE_TABLE = {};
   public static final int[][][] SCALE_TABLE = {};
   private int width;
   private int quality;
   private boolean flipVertical;
   public static final short VERSION = 1;
   private int bitDepth;
   /**
    * Counts payload bytes written since the file was opened; flush stores this value in the
    * header.
    */
   private int dataSize = 0;
   private int channels;

   /**
    * Selects the fixed 16-byte format block in writeComment.
    */
   private void setLayout(int channelCount, int layoutWidth) {
      this.width = layoutWidth;
      this.channels = channelCount;
      this.flipVertical = true;
   }

   /**
    * Indexes the tables with a 1-based quality, a 1-based width and a 0-based column. The product
    * of the two entries plus 7, shifted right by 3, rounds bits up to whole bytes; the result is
    * multiplied by 400 and divided by the scale entry. For example, entries 10 and 3 give (30 + 7)
    * >> 3 = 4, then 4 · 400 / 3 = 533.
    */
   private static int computeFrameSize(int qualityIndex, int widthIndex, int column) {
      return (BASE_TABLE[qualityIndex - 1][widthIndex - 1][column] * SCALE_TABLE[qualityIndex - 1][widthIndex - 1][column] + 7 >> 3) * 50 * 8 / SCALE_TABLE[qualityIndex - 1][widthIndex - 1][column];
   }

   @Override
   public void writeVendor(@NotNull String path) throws IOException {
      this.writeFile(new File(path));
   }

   /**
    * Calls the no-argument constructor first, then switches to the 16-byte format block.
    */
   public RiffFileWriter(int channelCount, int layoutWidth) {
      this();
      this.setLayout(channelCount, layoutWidth);
   }

   /**
    * Stores the values that the longer format block uses; quality and width later serve as 1-based
    * table indices.
    */
   public RiffFileWriter(int quality, int height, int channels, int width, int bitDepth, boolean hasAlpha) {
      this();
      this.init(quality, height, channels, width, bitDepth, hasAlpha);
   }

   /**
    * Rounds bits up to bytes the same way as computeFrameSize, but without the later scaling.
    */
   private static int computeRowBytes(int qualityIndex, int widthIndex, int column) {
      return BASE_TABLE[qualityIndex - 1][widthIndex - 1][column] * SCALE_TABLE[qualityIndex - 1][widthIndex - 1][column] + 7 >> 3;
   }

   private void init(int quality, int height, int channels, int width, int bitDepth, boolean hasAlpha) {
      this.quality = quality;
      this.height = height;
      this.channels = channels;
      this.width = width;
      this.bitDepth = bitDepth;
      this.hasAlpha = hasAlpha;
      this.flipVertical = false;
   }

   @Override
   public void writeFile(@NotNull File target) throws IOException {
      // The old file is deleted first because RandomAccessFile does not truncate an existing file.
      // Leftover bytes past the new end would stay in the file and inflate the length that flush
      // reads.
      target.delete();
      this.file = new RandomAccessFile(target, GoalPackages.decryptString(""));
      // Resets the payload count so a reused writer starts from zero.
      this.dataSize = 0;
   }

   public RiffFileWriter() {
   }

   @Override
   public void writeComment(@NotNull String comment) throws IOException {
      // The chunk sizes written as 0 here and at the end are placeholders that flush overwrites
      // once the real lengths are known.
      byte[] chunk = StringDecrypter.decrypt("").getBytes();
      this.file.write(chunk, 0, chunk.length);
      writeIntLeData(this.file, 0);
      chunk = GoalPackages.decryptString("").getBytes();
      this.file.write(chunk, 0, chunk.length);
      byte[] formatChunk = StringDecrypter.decrypt("").getBytes();
      this.file.write(formatChunk, 0, formatChunk.length);
      // In the 16-byte form the sizes derive from channels and width. For example, channels 44100
      // and width 2 write 44100, then 44100 · 2 · 2 = 176400, then 2 · 2 = 4, and finally a fixed
      // 16.
      if (this.flipVertical) {
         writeIntLeData(this.file, 16);
         writeShortLeData(this.file, (short)1);
         writeShortLeData(this.file, (short)this.width);
         writeIntLeData(this.file, this.channels);
         writeIntLeData(this.file, this.channels * this.width * 2);
         writeShortLeData(this.file, (short)(this.width * 2));
         writeShortLeData(this.file, (short)16);
      } else {
         int commentLength = comment.length();
         // The block length, 100 plus the comment length, is cast to short and then written as a
         // 4-byte field.
         writeIntLeData(this.file, (short)(100 + commentLength));
         writeShortLeData(this.file, MAGIC);
         writeShortLeData(this.file, (short)this.width);
         writeIntLeData(this.file, this.channels);
         writeIntLeData(this.file, computeFrameSize(this.quality, this.width, this.height) + 7 >> 3);
         writeShortLeData(this.file, (short)computeRowBytes(this.quality, this.width, this.height));
         writeShortLeData(this.file, (short)this.height);
         writeShortLeData(this.file, (short)(82 + commentLength));
         this.file.writeByte(1);
         this.file.writeByte(0);
         this.file.write(createIdHeader(this.channels, this.quality, this.width, this.hasAlpha, this.bitDepth));
         // RandomAccessFile.writeBytes keeps only the low byte of each char of the comment.
         this.file.writeBytes(comment);
      }

      chunk = GoalPackages.decryptString("").getBytes();
      this.file.write(chunk, 0, chunk.length);
      writeIntLeData(this.file, 0);
   }

   @Override
   public void writeBytes(@NotNull byte[] data, int offset, int length) throws IOException {
      this.file.write(data, offset, length);
      // Only payload written here counts toward dataSize; header bytes from writeComment do not.
      this.dataSize += length;
   }

   // patches the total and data sizes into the header before closing
   @Override
   public void flush() throws IOException {
      // The value written at offset 4 is the file length minus 8, for example 1044 for a 1052-byte
      // file.
      this.file.seek(4L);
      int totalSize = (int)this.file.length() - 8;
      writeIntLeData(this.file, totalSize);
      this.file.seek(40L);
      writeIntLeData(this.file, this.dataSize);
      // After closing, the writer needs a new writeFile call before it can write again.
      this.file.close();
   }
}
