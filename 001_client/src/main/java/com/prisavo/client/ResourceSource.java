package com.prisavo.client;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/**
 * A resource index whose packs can be swapped: reload indexes a new pack list and then runs the
 * listeners' reload steps.
 */
public interface ResourceSource extends ResourceIndex, AutoCloseable {
   void addListener(ReloadStep listener);

   PendingResult reload(Executor prepareExecutor, Executor applyExecutor, CompletableFuture waitingFor, List packList);

   @Override
   void close();
}
