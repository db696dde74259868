/*
 * Pairs a container group with a future of its ValueMap, so the result can be handed to a
 * RegistryBuilder.
 */
package com.prisavo.client;

import java.util.concurrent.CompletableFuture;

public final class FutureResponder {
   public final CompletableFuture future;
   private final ContainerGroup registry;

   public void sendTo(RegistryBuilder builder) {
      // join blocks until the future completes and rethrows a failure as CompletionException.
      builder.respond(this.registry.getOwner(), (ValueMap)this.future.join());
   }

   public FutureResponder(ContainerGroup registry, CompletableFuture future) {
      super();
      this.registry = registry;
      this.future = future;
   }
}
