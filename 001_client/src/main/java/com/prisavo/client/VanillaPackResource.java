/*
 * Reads one location from a ResourcePack under CLIENT_RESOURCES. openStream opens a fresh stream
 * on every call, wraps IOException in UncheckedIOException, and keeps the latest stream for close.
 * The name is the location's string and the metadata is the location itself; isClosed is always
 * false and getValue always null.
 */
package com.prisavo.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.annotation.Nullable;

public final class VanillaPackResource implements ReadableResource {
   public final ResourceLocation location;
   @Nullable
   public InputStream stream;
   public final ResourcePack loader;

   public VanillaPackResource(ResourcePack pLoader, ResourceLocation pRoot) {
      this.loader = pLoader;
      this.location = pRoot;
   }

   @Override
   public InputStream openStream() {
      try {
         // A later call replaces the kept stream, so close reaches only the newest one.
         stream= this.loader.openResource(PackCategory.CLIENT_RESOURCES, this.location);
         return stream;
      } catch (IOException ioexception) {
         throw new UncheckedIOException("Could not get client resource from vanilla pack", ioexception);
      }
   }

   @Override
   public String getName() {
      return this.location.toString();
   }


   @Override
   public ResourceLocation getMetadata() {
      return location;
   }

   @Override
   public boolean isClosed() {
      return false;
   }

   @Override
   public void close() throws IOException {
      if (stream != null) {
         stream.close();
      }
   }

   @Override
   @Nullable
   public Object getValue(JsonParsedType metadataSectionSerializer) {
      return null;
   }
}
