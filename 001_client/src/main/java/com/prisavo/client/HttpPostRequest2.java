/*
 * Writes a stored string body over the connection that the HttpRequest base class prepares. The
 * connection is set up for input and output with caching off before the body is written through a
 * writer in a given charset. Any failure is rethrown as a LoadException carrying the original
 * message and cause.
 */
package com.prisavo.client;

import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class HttpPostRequest2 extends HttpRequest {
   private final String body;

   public HttpPostRequest2(String url, String body, int connectTimeoutMs, int readTimeoutMs) {
      super(url, connectTimeoutMs, readTimeoutMs);
      this.body = body;
   }

   @Override
   public HttpPostRequest2 openConnection2() {
      try {
         // The extra request header is set only when a body is present.
         if(this.body != null) {
            this.connection.setRequestProperty(DrawHelper2.decryptString(""), SpriteCacheRegistry.decodeLiteral(""));
         }

         this.connection.setDoInput(true);
         this.connection.setDoOutput(true);
         this.connection.setUseCaches(false);
         this.connection.setRequestMethod(DrawHelper2.decryptString(""));
         // getOutputStream connects, so the request properties and method must be set before it;
         // setting them after connecting throws an exception.
         OutputStream outputStream = this.connection.getOutputStream();
         OutputStreamWriter writer = new OutputStreamWriter(outputStream, SpriteCacheRegistry.decodeLiteral(""));
         writer.write(this.body);
         // Closing the writer flushes its encoded bytes into the stream.
         writer.close();
         outputStream.flush();
         // Returning this lets the caller chain further calls on the same request.
         return this;
      } catch (Exception ex) {
         throw new LoadException(ex.getMessage(), ex);
      }
   }
}
