/*
 * An HTTP entity that copies an InputStream to the output in chunks of up to 4096 bytes. After
 * each write it adds the bytes written to listener.second, so progress can be read from the
 * listener during the upload. With a non-negative length it sends at most that many bytes and
 * flushes after each chunk. With a negative length it copies until end of stream without flushing.
 * The input is closed in every case.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.Args;

public final class ProgressInputStreamEntity extends InputStreamEntity {
   private final long length;
   private final VolatileLongPair listener;
   private final InputStream content;

   public void writeTo(OutputStream out) throws IOException {
      Args.notNull(out, CriterionInstance.unmaskText(""));
      InputStream in = this.content;

      try {
         byte[] buffer = new byte[4096];
         int read;
         if (this.length >= 0L) {
            // Caps each read at the smaller of 4096 and the bytes remaining. For example, a length
            // of 10000 reads 4096, 4096 and then 1808. If the stream ends early the loop stops,
            // and fewer than length bytes are written.
            for(long remaining = this.length; remaining > 0L; ) {
               if ((read = in.read(buffer, 0, (int)Math.min(4096L, remaining))) == -1) {
                  break;
               }

               out.write(buffer, 0, read);
               this.listener.second += (long)read;
               remaining -= (long)read;
               out.flush();
            }
         } else {
            while((read = in.read(buffer)) != -1) {
               out.write(buffer, 0, read);
               this.listener.second += (long)read;
            }
         }
      } finally {
         // Closes the input even when a read or write throws.
         in.close();
      }

   }

   public ProgressInputStreamEntity(InputStream content, long length, VolatileLongPair listener) {
      // The parent is built without a length, so the content length it reports is -1 (unknown).
      // The length field here only limits writeTo.
      super(content);
      this.content = content;
      this.length = length;
      this.listener = listener;
   }
}
