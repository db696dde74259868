/*
 * Serializes audio container metadata into byte arrays and streams in little-endian order. It
 * builds an 80-byte identification header, a length-prefixed comment entry and a page made of a
 * 27-byte header followed by payload bytes. Each create method allocates the exact size and fills
 * it through the matching write method, which returns the byte count. The abstract methods leave
 * the actual file output to subclasses.
 */
package com.prisavo.client;

import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public abstract class AudioFileWriter2 {
   public abstract void writeComment(String comment) throws IOException;

   public abstract void flush() throws IOException;

   /**
    * The string is encoded with the platform default charset. Callers size buffers by
    * text.length(), so the text must encode to one byte per char.
    */
   public static void putAscii(@NotNull byte[] data, int offset, @NotNull String text) {
      byte[] bytes = text.getBytes();
      System.arraycopy(bytes, 0, data, offset, bytes.length);
   }

   /**
    * The buffer needs 80 bytes free from offset. Bytes 28 to 79 are thirteen little-endian ints,
    * and the return value is that fixed size.
    */
   public static int writeIdHeader(@NotNull byte[] buf, int offset, int sampleRate, int mode, int channels, boolean vbr, int nframes) {
      putAscii(buf, offset, CombatBehaviors.decodeString(""));
      putAscii(buf, offset + 8, ProxyHolder.decodeString(""));
      // A fresh array is all zeros, so bytes 17 to 27 are cleared.
      System.arraycopy(new byte[11], 0, buf, offset + 17, 11);
      putIntLe(buf, offset + 28, 1);
      putIntLe(buf, offset + 32, 80);
      putIntLe(buf, offset + 36, sampleRate);
      putIntLe(buf, offset + 40, mode);
      putIntLe(buf, offset + 44, 4);
      putIntLe(buf, offset + 48, channels);
      putIntLe(buf, offset + 52, -1);
      // Mode shifts the base of 160, so mode 0 gives 160, 1 gives 320 and 2 gives 640.
      putIntLe(buf, offset + 56, 160 << mode);
      putIntLe(buf, offset + 60, vbr ? 1 : 0);
      putIntLe(buf, offset + 64, nframes);
      putIntLe(buf, offset + 68, 0);
      putIntLe(buf, offset + 72, 0);
      putIntLe(buf, offset + 76, 0);
      return 80;
   }

   @NotNull
   public static byte[] createPage(int headerType, long granulepos, int streamSerialNumber, int pageCount, int packetCount, @NotNull byte[] data) {
      // The 27 header bytes come first, then packetCount bytes copied from data, so data must hold
      // at least packetCount bytes.
      byte[] page = new byte[packetCount + 27];
      writePageHeader(page, 0, headerType, granulepos, streamSerialNumber, pageCount, packetCount, data);
      return page;
   }

   /**
    * Low byte first: 0x12345678 goes out as 78 56 34 12.
    */
   public static void writeIntLe(@NotNull OutputStream os, int value) throws IOException {
      os.write(255 & value);
      os.write(255 & value >>> 8);
      os.write(255 & value >>> 16);
      os.write(255 & value >>> 24);
   }

   public abstract void writeVendor(String vendor) throws IOException;

   /**
    * The mask keeps just 8 bits after the shift, so (short) -2 goes out as FE FF.
    */
   public static void writeShortLe(@NotNull OutputStream os, short value) throws IOException {
      os.write(255 & value);
      os.write(255 & value >>> 8);
   }

   public static void putIntLe(byte[] buf, int offset, int value) {
      buf[offset] = (byte)(255 & value);
      buf[offset + 1] = (byte)(255 & value >>> 8);
      buf[offset + 2] = (byte)(255 & value >>> 16);
      buf[offset + 3] = (byte)(255 & value >>> 24);
   }

   @NotNull
   public static byte[] createIdHeader(int sampleRate, int mode, int channels, boolean vbr, int nframes) {
      byte[] header = new byte[80];
      writeIdHeader(header, 0, sampleRate, mode, channels, vbr, nframes);
      return header;
   }

   public abstract void writeFile(File file) throws IOException;

   /**
    * For "abc" the layout is 3 at bytes 0 to 3, the text at 4 to 6 and a zero int at 7 to 10,
    * which returns 11 (length + 8).
    */
   public static int writeCommentEntry(@NotNull byte[] buf, int offset, @NotNull String comment) {
      int length = comment.length();
      putIntLe(buf, offset, length);
      putAscii(buf, offset + 4, comment);
      putIntLe(buf, offset + length + 4, 0);
      return length + 8;
   }

   public static void putShortLe(byte[] buf, int offset, int value) {
      buf[offset] = (byte)(255 & value);
      buf[offset + 1] = (byte)(255 & value >>> 8);
   }

   @NotNull
   public static byte[] createCommentHeader(@NotNull String comment) {
      // This is length + 8, which matches what writeCommentEntry fills.
      byte[] header = new byte[comment.length() + 8];
      writeCommentEntry(header, 0, comment);
      return header;
   }

   /**
    * DataOutput.writeShort is big-endian, so the bytes are written one at a time to get
    * little-endian order.
    */
   public static void writeShortLeData(@NotNull DataOutput out, short value) throws IOException {
      out.writeByte(255 & value);
      out.writeByte(255 & value >>> 8);
   }

   /**
    * Layout: a tag at byte 0, zero at 4, the header type at 5, granulepos at 6 to 13, the serial
    * at 14 to 17, the page count at 18 to 21, a zero int at 22 to 25, the packet count at 26, then
    * the payload.
    */
   public static int writePageHeader(@NotNull byte[] buf, int offset, int headerType, long granulepos, int streamSerialNumber, int pageCount, int packetCount, @NotNull byte[] data) {
      putAscii(buf, offset, ProxyHolder.decodeString(""));
      buf[offset + 4] = 0;
      buf[offset + 5] = (byte)headerType;
      putLongLe(buf, offset + 6, granulepos);
      putIntLe(buf, offset + 14, streamSerialNumber);
      putIntLe(buf, offset + 18, pageCount);
      putIntLe(buf, offset + 22, 0);
      // Only the low 8 bits are stored, so the count round-trips only for values 0 to 255.
      buf[offset + 26] = (byte)packetCount;
      System.arraycopy(data, 0, buf, offset + 27, packetCount);
      return packetCount + 27;
   }
   public abstract void writeBytes(byte[] bytes, int offset, int length) throws IOException;

   public static void putLongLe(byte[] buf, int offset, long value) {
      buf[offset] = (byte) (0xFFL & value);
      buf[offset + 1] = (byte) (0xFFL & value >>> 8);
      buf[offset + 2] = (byte) (0xFFL & value >>> 16);
      buf[offset + 3] = (byte) (0xFFL & value >>> 24);
      buf[offset + 4] = (byte) (0xFFL & value >>> 32);
      buf[offset + 5] = (byte) (0xFFL & value >>> 40);
      buf[offset + 6] = (byte) (0xFFL & value >>> 48);
      buf[offset + 7] = (byte) (0xFFL & value >>> 56);
   }

   /**
    * DataOutput.writeInt is big-endian, hence the byte-by-byte little-endian writes.
    */
   public static void writeIntLeData(@NotNull DataOutput out, int value) throws IOException {
      out.writeByte(255 & value);
      out.writeByte(255 & value >>> 8);
      out.writeByte(255 & value >>> 16);
      out.writeByte(255 & value >>> 24);
   }

   public static void writeLongLe(@NotNull OutputStream os, long value) throws IOException {
      os.write((int) (0xFFL & value));
      os.write((int) (0xFFL & value >>> 8));
      os.write((int) (0xFFL & value >>> 16));
      os.write((int) (0xFFL & value >>> 24));
      os.write((int) (0xFFL & value >>> 32));
      os.write((int) (0xFFL & value >>> 40));
      os.write((int) (0xFFL & value >>> 48));
      os.write((int) (0xFFL & value >>> 56));
   }
}
