/*
 * Interface for a channel that reports to a listener, sends column positions asynchronously as
 * futures, can be switched on and off, and closes as a no-op by default.
 */
package com.prisavo.client;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

public interface AsyncChannel extends AutoCloseable {
   void setListener(ItemList listener);

   CompletableFuture sendAsync(ColumnPos pos);

   void setEnabled(boolean enabled);

   @Override
   default void close() throws IOException {
   }
}
