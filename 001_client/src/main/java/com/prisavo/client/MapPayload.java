/*
 * Network payload carrying a map from ResourceKey to NameIndexMap. It is read from and written to
 * an ExtendedByteBuf with matching codecs: keys travel as their resource location and values
 * through NameIndexMap's own read and write. Handling is routed through a visitor.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class MapPayload implements Listenable {
   private final Map entries;

   public Map getEntries() {
      return this.entries;
   }

   public MapPayload(ExtendedByteBuf buf) {
      super();
      // Each key is rebuilt from its resource location, so a writer must send exactly getLocation,
      // as done in addListener.
      this.entries = buf.readMap((Function<ExtendedByteBuf, ResourceKey>) keyBuf -> ResourceKey.create(keyBuf.readResourceLocation()), (Function<ExtendedByteBuf, NameIndexMap>) NameIndexMap::read);
   }

   public void acceptVisitor(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   /**
    * The given map is stored as is, with no copy made here.
    */
   public MapPayload(Map entries) {
      super();
      this.entries = entries;
   }

   @Override
   public void removeListener(ScreenHost host) {
      // The host must also be an EntityTypeVisitor, or the cast throws ClassCastException.
      this.acceptVisitor((EntityTypeVisitor)host);
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeMap(this.entries, (BiConsumer<ExtendedByteBuf, ResourceKey>) (out, key) -> {
         out.writeResourceLocation(key.getLocation());
      }, (BiConsumer<ExtendedByteBuf, NameIndexMap>) (out, value) -> {
         value.writeTo(out);
      });
   }
}
