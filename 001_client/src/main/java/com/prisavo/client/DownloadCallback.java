/*
 * Failure callback given an id, the request bytes and the cause.
 */
package com.prisavo.client;

public interface DownloadCallback {
   void onFailure(String id, byte[] request, Throwable throwable);
}
