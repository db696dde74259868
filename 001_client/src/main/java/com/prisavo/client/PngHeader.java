/*
 * Reads an image's width and height through STB's info-from-callbacks call, without decoding the
 * pixels. The input stream is wrapped in a SafeIoStream whose methods back the read, skip and eof
 * callbacks. Constructions are serialized on one static lock.
 */
package com.prisavo.client;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.nio.channels.Channels;

import org.lwjgl.stb.STBIEOFCallback;
import org.lwjgl.stb.STBIIOCallbacks;
import org.lwjgl.stb.STBIReadCallback;
import org.lwjgl.stb.STBISkipCallback;
import org.lwjgl.stb.STBImage;
import org.lwjgl.system.MemoryStack;

public final class PngHeader {
   private static final Object LOCK = new Object();
   public final int width;
   public final int height;

   public PngHeader(String path, InputStream stream) throws IOException {
      // Only one header read enters STB through this class at a time.
      synchronized (LOCK) {
         // Try-with-resources frees the native callbacks, closes the reader and pops the stack
         // frame in reverse order, including when an exception is thrown.
         try (MemoryStack stack = MemoryStack.stackPush();
              SafeIoStream reader = openReader(stream);
              STBIReadCallback readCallback = STBIReadCallback.create(reader::readSafely);
              STBISkipCallback skipCallback = STBISkipCallback.create(reader::writeSafely);
              STBIEOFCallback eofCallback = STBIEOFCallback.create(reader::hasFailed)) {
            STBIIOCallbacks callbacks;
            (callbacks = STBIIOCallbacks.mallocStack(stack)).read(readCallback);
            callbacks.skip(skipCallback);
            callbacks.eof(eofCallback);
            IntBuffer widthBuffer = stack.mallocInt(1);
            IntBuffer heightBuffer = stack.mallocInt(1);
            IntBuffer channels = stack.mallocInt(1);
            // The user pointer is 0 because the callbacks reach the reader directly. On failure,
            // STB's failure reason is added to the exception message along with the path.
            if (!STBImage.stbi_info_from_callbacks(callbacks, 0L, widthBuffer, heightBuffer, channels)) {
               throw new IOException("Could not read info from the PNG file " + path + " " + STBImage.stbi_failure_reason());
            }

            // Each buffer holds exactly one int, which is written by STB and read at index 0.
            this.width = widthBuffer.get(0);
            this.height = heightBuffer.get(0);
         }
      }
   }

   private static SafeIoStream openReader(InputStream stream) {
      // A FileInputStream is read through its own channel, while any other stream is wrapped by
      // Channels.newChannel.
      return (SafeIoStream) (stream instanceof FileInputStream ? new ChannelReader(((FileInputStream) stream).getChannel()) : new StreamChannelReader(Channels.newChannel(stream)));
   }

   @Override
   public String toString() {
      // Formats the size as width then height, for example "16 x 32".
      return this.width + " x " + this.height;
   }
}
