/*
 * Wraps one block of native memory holding a width × height image in a PixelFormat, and frees it
 * with the allocator that created it when closed. Images come from the public constructors, which
 * allocate directly, or from the static loaders, which decode encoded bytes through STBImage into
 * memory owned by that library. Pixel access, copying, flipping, resizing, glyph rendering and PNG
 * encoding all work on the address held in the object, and every path that calls ensureAllocated
 * first refuses to run after close has zeroed it. Texture upload and readback go through
 * GlStateCache and check thread state through RenderStateManager. Live instances are tracked in
 * NativeRegistry from creation until close.
 */
package com.prisavo.client;

import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.EnumSet;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.stb.STBImage;
import org.lwjgl.stb.STBImageResize;
import org.lwjgl.stb.STBImageWrite;
import org.lwjgl.stb.STBTTFontinfo;
import org.lwjgl.stb.STBTruetype;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

public final class NativeImageBuffer implements AutoCloseable
{

   private final PixelFormat format;
   private final int width;
   private final int height;
   /**
    * Computed in long so that large images do not overflow; 50000 × 50000 × 4 bytes is
    * 10,000,000,000, well past the int range.
    */
   private final long sizeInBytes;
   /**
    * Native pointer to the first pixel; zero means the memory has been released, and
    * ensureAllocated then throws.
    */
   private long address;
   /**
    * Selects the release call in close: true for memory returned by STBImage's decoder, false for
    * memory from MemoryUtil.
    */
   private final boolean stbAllocated;

   /**
    * Options for writePng, so an existing file is opened, created if missing and cut to zero
    * length before the PNG is written.
    */
   private static final Set WRITE_OPTIONS = EnumSet.of(StandardOpenOption.WRITE, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
   private static final int RED_SHIFT = 16;
   private static final int GREEN_SHIFT = 8;
   private static final int ALPHA_SHIFT = 24;
   private static final Logger LOGGER = LogManager.getLogger();
   private static final int defaultOffset = 0;
   /**
    * Global switch read by setTextureFilter; while false, uploads leave the texture filter
    * parameters untouched.
    */
   private static boolean filterEnabled = true;

   public NativeImageBuffer(int width, int height, boolean stb) {
      this(PixelFormat.RGBA, width, height, stb);
   }

   /**
    * The stb flag only selects zero-filled allocation (calloc) or uninitialised allocation here;
    * stbAllocated stays false, so close always releases this memory with nmemFree.
    */
   public NativeImageBuffer(PixelFormat formatIn, int width, int height, boolean stb) {
      if (width <= 0 || height <= 0) {
          throw new IllegalArgumentException("" + width + "" + height);
      }
      else {
         this.format = formatIn;
         this.width = width;
         this.height = height;
         // For RGBA at 4 bytes per pixel, a 16 × 8 image gives 16 × 8 × 4 = 512 bytes.
         this.sizeInBytes = (long)width * (long)height * (long)formatIn.bytesPerPixel();
         this.stbAllocated = false;
         if (stb) {
            this.address = MemoryUtil.nmemCalloc(1L, this.sizeInBytes);
         } else {
            this.address = MemoryUtil.nmemAlloc(this.sizeInBytes);
         }

         // Throws if the allocator returned zero, before the object is registered.
         this.ensureAllocated();
         NativeRegistry.register(this);
      }
   }

   /**
    * Adopts memory that already exists at addr without allocating or registering it;
    * loadFromMemory calls this and registers the result itself.
    */
   private NativeImageBuffer(PixelFormat formatIn, int width, int height, boolean stb, long addr) {
      if (width <= 0 || height <= 0) {
         throw new IllegalArgumentException("" + width + "" + height);
      }

      this.format = formatIn;
      this.width = width;
      this.height = height;
      this.stbAllocated = stb;
      this.address = addr;
      this.sizeInBytes = (long)width * (long)height * (long)formatIn.bytesPerPixel();
   }

   public void uploadTexture(int level, int offsetX, int offsetY, boolean autoClose) {
      this.uploadTextureAt(level, offsetX, offsetY, 0, 0, this.width, this.height, false, autoClose);
   }

   public void uploadTextureAt(int level, int offsetX, int offsetY, int unpackSkipPixels, int unpackSkipRows, int width, int height, boolean mipmap, boolean autoClose) {
      this.uploadTextureRaw(level, offsetX, offsetY, unpackSkipPixels, unpackSkipRows, width, height, false, false, mipmap, autoClose);
   }

   /**
    * When the caller is neither recording nor on the main render context, the upload is queued
    * through runOnRenderThread and happens later, so autoClose must be relied on rather than
    * closing right after this call returns.
    */
   public void uploadTextureRaw(int level, int offsetX, int offsetY, int unpackSkipPixels, int unpackSkipRows, int width, int height, boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
      if (!RenderStateManager.isRecordingOrMain()) {
         RenderStateManager.runOnRenderThread(() -> {
            this.doUploadTexture(level, offsetX, offsetY, unpackSkipPixels, unpackSkipRows, width, height, blur, clamp, mipmap, autoClose);
         });
      } else {
         this.doUploadTexture(level, offsetX, offsetY, unpackSkipPixels, unpackSkipRows, width, height, blur, clamp, mipmap, autoClose);
      }

   }

   /**
    * With blur, a mipmapped texture gets one fixed minification value and others a non-mipmap one;
    * without blur, a mipmapped texture takes its minification value from ClientState. The
    * magnification value depends only on blur.
    */
   public static void setTextureFilter(boolean blur, boolean mipmap) {
      RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
      if (filterEnabled) {
         if (blur) {
            GlStateCache.texParameteri(3553, 10241, mipmap ? 9987 : 9729);
            GlStateCache.texParameteri(3553, 10240, 9729);
         } else {
            int i = ClientState.getMinFilter();
            GlStateCache.texParameteri(3553, 10241, mipmap ? i : 9728);
            GlStateCache.texParameteri(3553, 10240, 9728);
         }
      }

   }

   /**
    * Order matters: filter and pixel-store settings must be in place before texSubImage2D reads
    * from the address, and close may only run after the copy.
    */
   private void doUploadTexture(int level, int offsetX, int offsetY, int unpackSkipPixels, int unpackSkipRows, int width, int height, boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
      RenderStateManager.checkState(RenderStateManager::isRecordingOrMain);
      this.ensureAllocated();
      setTextureFilter(blur, mipmap);
      // The first pixel-store value is 0 when the whole width is uploaded and otherwise the
      // buffer's own width, so a narrower region still steps through rows the full width of this
      // buffer.
      if (width == this.getWidth()) {
         GlStateCache.pixelStorei(3314, 0);
      } else {
         GlStateCache.pixelStorei(3314, this.getWidth());
      }

      GlStateCache.pixelStorei(3316, unpackSkipPixels);
      GlStateCache.pixelStorei(3315, unpackSkipRows);
      this.format.prepareUpload();
      GlStateCache.texSubImage2D(3553, level, offsetX, offsetY, width, height, this.format.glFormat(), 5121, this.address);
      // Clamping is applied to the texture after the pixels are sent, for both texture axes.
      if (clamp) {
         GlStateCache.texParameteri(3553, 10242, 33071);
         GlStateCache.texParameteri(3553, 10243, 33071);
      }

      // Closing here frees the native memory, so the caller must not touch this buffer again.
      if (autoClose) {
         this.close();
      }

   }

   /**
    * Fills this buffer from the GL read rather than sending it anywhere: a width × height block
    * starting at the origin is read into the address, which needs exactly one byte per pixel.
    */
   public void uploadAsRed(float level) {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      if (this.format.bytesPerPixel() != 1) {
         throw new IllegalStateException(MathUtil3.unpackString(""));
      } else {
         this.ensureAllocated();
         this.format.bind();
         GlStateCache.readPixels(0, 0, this.width, this.height, 6402, 5121, this.address);
      }
   }

   /**
    * Draws the buffer contents at the current raster position using the format's GL layout.
    */
   public void uploadTextureData() {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      this.format.prepareUpload();
      GlStateCache.drawPixels(this.width, this.height, this.format.glFormat(), 5121, this.address);
   }

   public void bindForRender(boolean mipmap) {
      this.ensureAllocated();
      this.format.bind();
   }

   public void releaseMemory() {
      TextureDeleter.freeAddress(this.address);
   }

   public PixelFormat getFormat() {
      return this.format;
   }

   public int getHeight() {
      return this.height;
   }

   public int getWidth() {
      return this.width;
   }

   public long getSizeInBytes() {
      return this.sizeInBytes;
   }

   /**
    * Blends colour k, packed as alpha, red, green and blue from high to low byte, over the pixel
    * at (i, j), weighting by k's alpha. Each colour channel becomes src × a + dst × (1 − a), and
    * alpha becomes a × a + dstAlpha × (1 − a). With a source alpha of 255 the result is the source
    * colour; with 0 the existing pixel is kept.
    */
   public void blendPixel(int i, int j, int k) {
      if (this.format != PixelFormat.RGBA) {
         throw new UnsupportedOperationException(MathUtil3.unpackString(""));
      } else {
         int l = this.getPixel(i, j);
         float f = (float)extractAlpha(k) / 255.0F;
         float f1 = (float)extractRed(k) / 255.0F;
         float f2 = (float)extractGreen(k) / 255.0F;
         float f3 = (float)extractBlue(k) / 255.0F;
         float f4 = (float)extractAlpha(l) / 255.0F;
         float f5 = (float)extractRed(l) / 255.0F;
         float f6 = (float)extractGreen(l) / 255.0F;
         float f7 = (float)extractBlue(l) / 255.0F;
         float f8 = 1.0F - f;
         float f9 = f * f + f4 * f8;
         float f10 = f1 * f + f5 * f8;
         float f11 = f2 * f + f6 * f8;
         float f12 = f3 * f + f7 * f8;
         // Each sum is capped at 1 so that the later conversion to 0..255 cannot pass 255.
         if (f9 > 1.0F) {
            f9 = 1.0F;
         }

         if (f10 > 1.0F) {
            f10 = 1.0F;
         }

         if (f11 > 1.0F) {
            f11 = 1.0F;
         }

         if (f12 > 1.0F) {
            f12 = 1.0F;
         }

         // The float-to-int cast truncates rather than rounding.
         int i1 = (int)(f9 * 255.0F);
         int j1 = (int)(f10 * 255.0F);
         int k1 = (int)(f11 * 255.0F);
         int l1 = (int)(f12 * 255.0F);
         this.setPixel(i, j, packArgb(i1, j1, k1, l1));
      }
   }

   /**
    * Both images must share a format, so one bytes-per-pixel value describes both.
    */
   public void copyFrom(NativeImageBuffer imageIn) {
      if (imageIn.getFormat() != this.format) {
         throw new UnsupportedOperationException(MathUtil3.unpackString(""));
      } else {
         int i = this.format.bytesPerPixel();
         this.ensureAllocated();
         imageIn.ensureAllocated();
         // With equal widths the rows line up, so one copy of the smaller total size is enough; a
         // taller source is cut at this image's end, and a shorter one fills only its own rows.
         if (this.width == imageIn.width) {
            MemoryUtil.memCopy(imageIn.address, this.address, Math.min(this.sizeInBytes, imageIn.sizeInBytes));
         } else {
            // With different widths only the overlapping rectangle is copied, row by row, each row
            // offset using its own image's width. With 4 bytes per pixel, a source 8 wide and a
            // target 4 wide, row 1 starts at source byte 32 and target byte 16, and 16 bytes are
            // copied.
            int j = Math.min(this.getWidth(), imageIn.getWidth());
            int k = Math.min(this.getHeight(), imageIn.getHeight());

            for(int l = 0; l < k; ++l) {
               int i1 = l * imageIn.getWidth() * i;
               int j1 = l * this.getWidth() * i;
               MemoryUtil.memCopy(imageIn.address + (long)i1, this.address + (long)j1, (long)j * (long)i);
            }
         }

      }
   }

   public void fill(int color) {
      if (this.format != PixelFormat.RGBA) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else {
         this.ensureAllocated();
         this.fillRect(0, 0, this.width, this.height, color);
      }
   }

   /**
    * Writes one pixel at a time through setPixel, so this throws for non-RGBA formats, and throws
    * at the first pixel outside the image after writing every pixel before it.
    */
   public void fillRect(int offsetA, int offsetB, int rectWidth, int rectHeight, int argb) {
      for(int i = offsetB; i < offsetB + rectHeight; ++i) {
         for(int j = offsetA; j < offsetA + rectWidth; ++j) {
            this.setPixel(j, i, argb);
         }
      }

   }

   /**
    * Swaps row l with row height − 1 − l through a one-row scratch area on the MemoryStack. With
    * height 5, rows 0↔4 and 1↔3 are swapped and row 2 stays in place; the loop stops at height /
    * 2.
    */
   public void flipVertical() {
      this.ensureAllocated();
      MemoryStack memorystack = MemoryStack.stackPush();

      try {
         int i = this.format.bytesPerPixel();
         int j = this.getWidth() * i;
         long k = memorystack.nmalloc(j);

         for(int l = 0; l < this.getHeight() / 2; ++l) {
            int i1 = l * this.getWidth() * i;
            int j1 = (this.getHeight() - 1 - l) * this.getWidth() * i;
            MemoryUtil.memCopy(this.address + (long)i1, k, (long)j);
            MemoryUtil.memCopy(this.address + (long)j1, this.address + (long)i1, (long)j);
            MemoryUtil.memCopy(k, this.address + (long)j1, (long)j);
         }
      } catch (Throwable throwable1) {
         if (memorystack != null) {
            try {
               memorystack.close();
            } catch (Throwable throwable) {
               throwable1.addSuppressed(throwable);
            }
         }

         throw throwable1;
      }

      if (memorystack != null) {
         memorystack.close();
      }

   }

   public static void setFilterEnabled(boolean enabled) {
      filterEnabled = enabled;
   }

   public static boolean isFilterEnabled() {
      return filterEnabled;
   }

   public static NativeImageBuffer loadFromBuffer(ByteBuffer buf) throws IOException {
      return loadFromMemory(PixelFormat.RGBA, buf);
   }

   /**
    * Matches of a pattern are removed from the text, which is then Base64-decoded, copied into
    * stack memory and decoded as RGBA. The decoded image owns separate memory, so popping the
    * stack afterwards does not affect it.
    */
   public static NativeImageBuffer loadFromBase64(String base64Str) throws IOException {
     byte[] bytes = Base64.getDecoder().decode(base64Str.replaceAll(MathUtil3.unpackString(""), "").getBytes(Charsets.UTF_8));
     MemoryStack memorystack = MemoryStack.stackPush();

      NativeImageBuffer nativeimage;
      try {
         ByteBuffer bytebuffer = memorystack.malloc(bytes.length);
         bytebuffer.put(bytes);
         bytebuffer.rewind();
         nativeimage = loadFromBuffer(bytebuffer);
      } catch (Throwable throwable1) {
         if (memorystack != null) {
            try {
               memorystack.close();
            } catch (Throwable throwable) {
               throwable1.addSuppressed(throwable);
            }
         }

         throw throwable1;
      }

      if (memorystack != null) {
         memorystack.close();
      }

      return nativeimage;
   }

   public static NativeImageBuffer loadFromStream(InputStream stream) throws IOException {
      return loadFromStream(PixelFormat.RGBA, stream);
   }

   /**
    * A null format asks the decoder to keep the file's own channel count.
    */
   public static NativeImageBuffer loadFromStream(@Nullable PixelFormat formatIn, InputStream streamIn) throws IOException {
      ByteBuffer bytebuffer = null;

      NativeImageBuffer image;
      try {
         // The encoded bytes are freed and the stream closed in finally whether decoding succeeds
         // or fails; the returned image does not use the encoded buffer.
         bytebuffer = TextureUtil2.readToBuffer(streamIn);
         bytebuffer.rewind();
         image = loadFromMemory(formatIn, bytebuffer);
      } finally {
         MemoryUtil.memFree(bytebuffer);
         IOUtils.closeQuietly(streamIn);
      }

      return image;
   }

   /**
    * The three one-int stack buffers receive width, height and the file's channel count. Passing 0
    * channels for a null format lets the decoder choose, and fromStbChannels then maps the
    * reported count to a format. With a given format its stbChannels value is requested and the
    * reported count is ignored.
    */
   public static NativeImageBuffer loadFromMemory(@Nullable PixelFormat formatIn, ByteBuffer buff) throws IOException {
      if (formatIn != null && !formatIn.isSupported()) {
          throw new UnsupportedOperationException("" + formatIn);
      }
      else if (MemoryUtil.memAddress(buff) == 0L) {
          throw new IllegalArgumentException(MathUtil3.unpackString(""));
      }
      else {
         MemoryStack memorystack = MemoryStack.stackPush();

         NativeImageBuffer image;
         try {
            IntBuffer intbuffer = memorystack.mallocInt(1);
            IntBuffer intbuffer1 = memorystack.mallocInt(1);
            IntBuffer intbuffer2 = memorystack.mallocInt(1);
            ByteBuffer bytebuffer = STBImage.stbi_load_from_memory(buff, intbuffer, intbuffer1, intbuffer2, formatIn == null ? 0 : formatIn.stbChannels);
            // A null result from the decoder means failure; its failure reason goes into the
            // IOException.
            if (bytebuffer == null) {
               throw new IOException("" + STBImage.stbi_failure_reason());
            }

            PixelFormat pixelFormat;
            if (formatIn == null) {
               pixelFormat = PixelFormat.fromStbChannels(intbuffer2.get(0));
            }
            else {
               pixelFormat = formatIn;
            }

            // The decoded pixels belong to STBImage, so stbAllocated is true and close frees them
            // with nstbi_image_free.
            NativeImageBuffer nativeimage1 = new NativeImageBuffer(pixelFormat, intbuffer.get(0), intbuffer1.get(0), true, MemoryUtil.memAddress(bytebuffer));

            NativeRegistry.register(nativeimage1);
            image = nativeimage1;
         } catch (Throwable throwable1) {
            if (memorystack != null) {
               try {
                  memorystack.close();
               } catch (Throwable throwable) {
                  throwable1.addSuppressed(throwable);
               }
            }

            throw throwable1;
         }

         if (memorystack != null) {
            memorystack.close();
         }

         return image;
      }
   }

   public void writePngFile(File path) throws IOException {
      this.writePng(path.toPath());
   }

   public void writePngNamed(String path) throws IOException {
      this.writePng(FileSystems.getDefault().getPath(path));
   }

   /**
    * The channel is closed on both the normal and the error path; a false result from encodePng
    * becomes an IOException naming the absolute path and the decoder's failure reason.
    */
   public void writePng(Path path) throws IOException {
      if (!this.format.isSupported()) {
          throw new UnsupportedOperationException("" + this.format);
      } else {
         this.ensureAllocated();
         WritableByteChannel writablebytechannel = Files.newByteChannel(path, WRITE_OPTIONS);

         try {
            if (!this.encodePng(writablebytechannel)) {
               throw new IOException("" + path.toAbsolutePath() + "" + STBImage.stbi_failure_reason());
            }
         } catch (Throwable throwable1) {
            if (writablebytechannel != null) {
               try {
                  writablebytechannel.close();
               } catch (Throwable throwable) {
                  throwable1.addSuppressed(throwable);
               }
            }

            throw throwable1;
         }

         if (writablebytechannel != null) {
            writablebytechannel.close();
         }

      }
   }

   /**
    * Encodes into an in-memory stream instead of a file; the bytes are copied out before the
    * channel and stream are closed.
    */
   public byte[] toPngBytes() throws IOException {
      ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

      byte[] pngBytes;
      try {
         WritableByteChannel writablebytechannel = Channels.newChannel(bytearrayoutputstream);

         try {
            if (!this.encodePng(writablebytechannel)) {
               throw new IOException("" + STBImage.stbi_failure_reason());
            }

            pngBytes = bytearrayoutputstream.toByteArray();
         } catch (Throwable throwable2) {
            if (writablebytechannel != null) {
               try {
                  writablebytechannel.close();
               } catch (Throwable throwable1) {
                  throwable2.addSuppressed(throwable1);
               }
            }

            throw throwable2;
         }

         if (writablebytechannel != null) {
            writablebytechannel.close();
         }
      } catch (Throwable throwable3) {
         try {
            bytearrayoutputstream.close();
         } catch (Throwable throwable) {
            throwable3.addSuppressed(throwable);
         }

         throw throwable3;
      }

      bytearrayoutputstream.close();
      return pngBytes;
   }

   /**
    * The writer object is handed to the PNG encoder as its output callback; free in finally
    * releases it even if encoding throws.
    */
   private boolean encodePng(WritableByteChannel channel) throws IOException {
      ChannelImageWriter stbimagewrite = new ChannelImageWriter(channel);

      try {
         // Clamp the written rows so the total byte count fits into an int
         int i = Math.min(this.getHeight(), Integer.MAX_VALUE / this.getWidth() / this.format.bytesPerPixel());
         // A warning is logged when rows are dropped. For example, width 10000 at 4 bytes per
         // pixel allows 2147483647 / 10000 / 4 = 53687 rows.
         if (i < this.getHeight()) {
            LOGGER.warn(CriterionInstance.unmaskText(""), this.getHeight(), i);
         }

         // A zero result from the encoder means it failed; a stride of 0 lets the encoder assume
         // tightly packed rows of width × bytes per pixel.
         if (STBImageWrite.nstbi_write_png_to_func(stbimagewrite.address(), 0L, this.getWidth(), i, this.format.bytesPerPixel(), this.address, 0) == 0) {
            return false;
         }

         // Called after the encoder reports success so that an error recorded by the writer while
         // writing is still raised.
         stbimagewrite.throwIfFailed();
         return true;
      } finally {
         stbimagewrite.free();
      }
   }

   /**
    * Can be called more than once: after the first call the address is zero, so nothing is freed
    * or unregistered again.
    */
   @Override
   public void close() {
      if (this.address != 0L) {
         if (this.stbAllocated) {
            STBImage.nstbi_image_free(this.address);
         } else {
            MemoryUtil.nmemFree(this.address);
         }

         NativeRegistry.unregister(this);
      }

      this.address = 0L;
   }

   @Override
   public String toString() {
      return "" + this.format + " " + this.width + "" + this.height + "" + this.address
            + (this.stbAllocated ? MathUtil3.unpackString("") : CriterionInstance.unmaskText("")) + "";
   }

   /**
    * The byte offset is (x + y × width) × 4; at x 3, y 2 and width 10 it is (3 + 20) × 4 = 92. The
    * int is stored whole at that address.
    */
   public void setPixel(int x, int y, int color) {
      if (this.format != PixelFormat.RGBA) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else if (this.isOutOfBounds(x, y)) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), x, y, this.width, this.height));
      } else {
         this.ensureAllocated();
         long i = ((long)x + (long)y * (long)this.width) * 4L;
         MemoryUtil.memPutInt(this.address + i, color);
      }
   }

   public int getPixel(int x, int y) {
      if (this.format != PixelFormat.RGBA) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else if (this.isOutOfBounds(x, y)) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), x, y, this.width, this.height));
      } else {
         this.ensureAllocated();
         long i = ((long)x + (long)y * (long)this.width) * 4L;
         return MemoryUtil.memGetInt(this.address + i);
      }
   }

   /**
    * Returns a view over the native memory rather than a copy, so writes through it change the
    * image, and it must not be used after close.
    */
   public IntBuffer asIntBuffer() {
      if (this.format != PixelFormat.RGBA) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), this.format));
      } else {
         this.ensureAllocated();
         return MemoryUtil.memIntBuffer(this.address, (int)this.sizeInBytes);
      }
   }

   /**
    * Writes one byte inside the pixel, at the byte given by the format's writable bit offset
    * divided by 8.
    */
   public void writeByte(int x, int y, byte value) {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      if (!this.format.hasWritable()) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else if (this.isOutOfBounds(x, y)) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), x, y, this.width, this.height));
      } else {
         this.ensureAllocated();
         long i = ((long)x + (long)y * (long)this.width) * (long)this.format.bytesPerPixel() + (long)(this.format.writeBitOffset() / 8);
         MemoryUtil.memPutByte(this.address + i, value);
      }
   }

   /**
    * The four channel readers share this pattern: the pixel's byte offset plus the channel's bit
    * offset / 8. Unlike the other three, this one skips the render-thread check and
    * ensureAllocated.
    */
   public byte readRedByte(int posX, int posY) {
      if (!this.format.hasRed()) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else if (this.isOutOfBounds(posX, posY)) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), posX, posY, this.width, this.height));
      } else {
         int i = (posX + posY * this.width) * this.format.bytesPerPixel();
         i = i + this.format.redBitOffset() / 8;
         return MemoryUtil.memGetByte(this.address + (long)i);
      }
   }

   public byte readGreenByte(int posX, int posY) {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      if (!this.format.hasGreen()) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else if (this.isOutOfBounds(posX, posY)) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), posX, posY, this.width, this.height));
      } else {
         int i = (posX + posY * this.width) * this.format.bytesPerPixel();
         i = i + this.format.greenBitOffset() / 8;
         return MemoryUtil.memGetByte(this.address + (long)i);
      }
   }

   public byte readBlueByte(int textureX, int textureY) {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      if (!this.format.hasBlue()) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else if (this.isOutOfBounds(textureX, textureY)) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), textureX, textureY, this.width, this.height));
      } else {
         int i = (textureX + textureY * this.width) * this.format.bytesPerPixel();
         i = i + this.format.blueBitOffset() / 8;
         return MemoryUtil.memGetByte(this.address + (long)i);
      }
   }

   public byte readAlphaByte(int textX, int textY) {
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      if (!this.format.hasAlpha()) {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), this.format));
      } else if (this.isOutOfBounds(textX, textY)) {
         throw new IllegalArgumentException(String.format(CriterionInstance.unmaskText(""), textX, textY, this.width, this.height));
      } else {
         int i = (textX + textY * this.width) * this.format.bytesPerPixel();
         i = i + this.format.alphaBitOffset() / 8;
         return MemoryUtil.memGetByte(this.address + (long)i);
      }
   }

   /**
    * Copies a width × height block from (posX, posY) to (posX + destX, posY + destY) in the same
    * image, one pixel at a time. Mirroring flips only where each pixel lands, so with mirrorX and
    * width 4 source column 0 goes to destination column 3. Any pixel outside the image throws
    * after the pixels before it have been written.
    */
   public void blitRegion(int posX, int posY, int destX, int destY, int width, int height, boolean mirrorX, boolean mirrorY) {
      for(int i = 0; i < height; ++i) {
         for(int j = 0; j < width; ++j) {
            int k = mirrorX ? width - 1 - j : j;
            int l = mirrorY ? height - 1 - i : i;
            int i1 = this.getPixel(posX + j, posY + i);
            this.setPixel(posX + destX + k, posY + destY + l, i1);
         }
      }

   }

   /**
    * Reads the bound texture's given mip level into this buffer. Then, if fix is set and the
    * format asks for it, alpha is forced to 255 in every pixel by OR-ing 255 shifted to the
    * format's alpha position; that pass goes through getPixel, so it needs RGBA.
    */
   public void fixAlphaChannel(int mipLevel, boolean fix) {
      int fixAlpha = fix?1:0;
      RenderStateManager.checkState(RenderStateManager::isRenderThread);
      this.ensureAllocated();
      this.format.bind();
      GlStateCache.getTexImage(3553, mipLevel, this.format.glFormat(), 5121, this.address);
      if (fixAlpha != 0 && this.format.needsAlphaFix()) {
         // Here x counts rows and y counts columns, so the calls pass (y, x) as (column, row).
         for(int x = 0; x < this.getHeight(); ++x) {
            for(int y = 0; y < this.getWidth(); ++y) {
               int prevColor = this.getPixel(y, x);
               this.setPixel(y, x, prevColor | 255 << this.format.alphaShift());
            }
         }
      }

   }

   /**
    * Resizes the width × height region of this image that starts at (scaledX, scaledY) to fill all
    * of the target image. The source stride is this image's full row length, and a target stride
    * of 0 means tightly packed rows.
    */
   public void resizeInto(int scaledX, int scaledY, int width, int height, NativeImageBuffer targetImageIn) {
      this.ensureAllocated();
      if (targetImageIn.getFormat() != this.format) {
         throw new UnsupportedOperationException(CriterionInstance.unmaskText(""));
      } else {
         int i = this.format.bytesPerPixel();
         // The library's linear uint8 resize; its pixel layouts 1..4 are the channel counts 1..4.
         STBImageResize.nstbir_resize_uint8_linear(this.address + (long)(scaledX + scaledY * this.getWidth()) * (long)i, width, height, this.getWidth() * i, targetImageIn.address, targetImageIn.getWidth(), targetImageIn.getHeight(), 0, i);
      }
   }

   /**
    * Rasterises one glyph into a 1-byte-per-pixel image. The whole box is bounds-checked before
    * anything is written, and the start address is startX + startY × imageWidth bytes, with the
    * image width as the row stride.
    */
   public void renderGlyph(STBTTFontinfo font, int glyph, int width, int height, float sizeX, float sizeY, float shiftX, float shiftY, int startX, int startY) {
      if (startX >= 0 && startX + width <= this.getWidth() && startY >= 0 && startY + height <= this.getHeight()) {
         if (this.format.bytesPerPixel() != 1) {
            throw new IllegalArgumentException(CriterionInstance.unmaskText(""));
         } else {
            STBTruetype.nstbtt_MakeGlyphBitmapSubpixel(font.address(), this.address + (long)startX + (long)(startY * this.getWidth()), width, height, this.getWidth(), sizeX, sizeY, shiftX, shiftY, glyph);
         }
      } else {
         throw new IllegalArgumentException(String.format(MathUtil3.unpackString(""), startX, startY, width, height, this.getWidth(), this.getHeight()));
      }
   }

   private boolean isOutOfBounds(int x, int y) {
      return x < 0 || x >= this.width || y < 0 || y >= this.height;
   }

   private void ensureAllocated() {
      if (this.address == 0L) {
         throw new IllegalStateException(CriterionInstance.unmaskText(""));
      }
   }

   /**
    * The colour is taken as alpha in bits 24–31; masking with 255 discards the sign bits that the
    * arithmetic shift copies in, so 0x80FF0000 gives 128.
    */
   public static int extractAlpha(int color) {
      return color >> 24 & 255;
   }

   public static int extractRed(int color) {
      return color >> 16 & 255;
   }

   public static int extractGreen(int color) {
      return color >> 8 & 255;
   }

   public static int extractBlue(int color) {
      return color >> 0 & 255;
   }

   /**
    * Each argument is masked to 8 bits first, so out-of-range values cannot spill into the
    * neighbouring channel.
    */
   public static int packArgb(int alpha, int red, int green, int blue) {
      return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | (blue & 255) << 0;
   }

   /**
    * Builds a row-major array indexed x + y × width. Each pixel is repacked with alpha on top,
    * blue in bits 16–23, green in 8–15 and red in the low byte, which swaps red and blue compared
    * with how getPixel's value is read by the extract helpers.
    */
   @Deprecated
   public int[] toIntArray() {
      if (this.format != PixelFormat.RGBA) {
         throw new UnsupportedOperationException(CriterionInstance.unmaskText(""));
      } else {
         this.ensureAllocated();
         int[] aint = new int[this.width * this.height];

         for(int i = 0; i < this.height; ++i) {
            for(int j = 0; j < this.width; ++j) {
               int k = this.getPixel(j, i);
               int l = extractAlpha(k);
               int i1 = extractRed(k);
               int j1 = extractGreen(k);
               int k1 = extractBlue(k);
               int l1 = l << 24 | k1 << 16 | j1 << 8 | i1;
               aint[j + i * this.width] = l1;
            }
         }

         return aint;
      }
   }
}
