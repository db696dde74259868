/*
 * HttpRequest variant that enables output on the underlying connection, sets its request method
 * and connects.
 */
package com.prisavo.client;

public final class HttpConnection extends HttpRequest {

   public HttpConnection(String url, int connectTimeout, int readTimeout) {
      super(url, connectTimeout, readTimeout);
   }

   @Override
   public HttpConnection openConnection2() {
      try {
         this.connection.setDoOutput(true);
         this.connection.setRequestMethod(HttpMethods.decryptString(""));
         this.connection.connect();
         return this;
      } catch (Exception e) {
         throw new LoadException(e.getMessage(), e);
      }
   }

}
