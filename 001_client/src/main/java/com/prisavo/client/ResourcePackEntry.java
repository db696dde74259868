/*
 * Describes one resource pack by its id, display texts, metadata and origin, and supplies its
 * contents through the stored supplier. The static open method probes a pack once: it obtains the
 * resources, reads their metadata, has a factory build the entry, and closes the probed resources
 * before returning. Equality and hashing go only by the pack id, so two entries with the same id
 * count as the same pack in sets and maps.
 */
package com.prisavo.client;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.IOException;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ResourcePackEntry implements AutoCloseable {
   private final String packName;
   /**
    * Called anew on each getResources call; this class keeps no opened pack of its own.
    */
   private final Supplier resourcesSupplier;
   private final TextNode title;
   private final TextNode description;
   private final PackMetadata metadata;
   private final PackSource source;
   private final boolean required;
   private final StackSide packSource;
   private static final Logger LOGGER = LogManager.getLogger();
   private final boolean builtIn;

   public ResourcePack getResources() {
      return (ResourcePack) this.resourcesSupplier.get();
   }

   public PackMetadata getMetadata() {
      return this.metadata;
   }

   public TextNode getDescription() {
      return this.description;
   }

   public TextNode getTitle() {
      return this.title;
   }

   public ResourcePackEntry(String packName, boolean required, Supplier resourcesSupplier, TextNode title, TextNode description, PackSource source, StackSide packSource, boolean builtIn, PackMetadata metadata) {
      this.packName = packName;
      this.resourcesSupplier = resourcesSupplier;
      this.title = title;
      this.description = description;
      this.source = source;
      this.required = required;
      this.packSource = packSource;
      this.builtIn = builtIn;
      this.metadata = metadata;
   }

   /**
    * Takes the description from the pack info's component and builds the source from that info
    * plus the category; entries made this way are never marked built-in.
    */
   public ResourcePackEntry(String packName, TextNode title, boolean required, Supplier resourcesSupplier, TextComponentCount packInfo, PackCategory category, StackSide packSource, PackMetadata metadata) {
      this(packName, required, resourcesSupplier, title, packInfo.getComponent(), PackSource.create(packInfo, category), packSource, false, metadata);
   }

   public boolean isBuiltIn() {
      return this.builtIn;
   }

   @Override
   public int hashCode() {
      return this.packName.hashCode();
   }

   public String getId() {
      return this.packName;
   }

   public boolean isRequired() {
      return this.required;
   }

   @Nullable
   public static ResourcePackEntry open(String packName, boolean required, Supplier resourcesSupplier, PackEntryFactory factory, StackSide packSource, PackMetadata metadata) {
      // The resources are closed on every path out of this block; the labelled breaks send the
      // success case and the missing-metadata case to their own close calls.
      try {
         ResourcePack resources = (ResourcePack) resourcesSupplier.get();

         ResourcePackEntry result;
         missingMeta: {
            created: {
               try {
                  // A null result means the pack has no metadata section; that case logs a
                  // warning, closes the resources and returns null instead of an entry.
                  TextComponentCount count = resources.readMetadata(TextComponentCount.EMPTY);
                  if (count != null) {
                     result = factory.create(packName, new PlainTextComponent(resources.getName()), required, resourcesSupplier, count, packSource, metadata);
                     break created;
                  }

                  LOGGER.warn("Couldn't find pack meta for pack {}", packName);
               } catch (Throwable e) {
                  // Any other failure closes the resources first, attaching a failing close as a
                  // suppressed exception, then rethrows the original.
                  if (resources != null) {
                     try {
                        resources.close();
                     } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                     }
                  }

                  throw e;
               }

               if (resources != null) {
                  resources.close();
               }
               break missingMeta;
            }

            if (resources != null) {
               resources.close();
            }

            return result;
         }
      } catch (IOException e) {
         LOGGER.warn("Couldn't get pack info for: {}", e.toString());
      }

      return null;
   }

   public PackSource getSource() {
      return this.source;
   }

   public StackSide getPackSource() {
      return this.packSource;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else {
         if (o instanceof ResourcePackEntry) {
            ResourcePackEntry entry = (ResourcePackEntry)o;
            return this.packName.equals(entry.packName);
         }

         return false;
      }
   }

   public TextNode toDescriptionComponent(boolean enabled) {
      // Wraps the metadata-decorated pack id in square brackets and colours it by the enabled
      // flag. The insertion text is the id, quoted by Brigadier when it is not a plain word, and
      // the hover shows the title and the description on separate lines.
      return ComponentUtils.wrapSquareBrackets(this.metadata.decorate(new PlainTextComponent(this.packName))).transform((style) -> {
         return style.withColorFormat(enabled ? ChatColor.ENABLED : ChatColor.DISABLED).withInsertion(StringArgumentType.escapeIfRequired(this.packName)).withHoverEvent(new HoverEvent(ChatHoverAction.SHOW_TEXT, new PlainTextComponent("").append(this.title).addText("\n").append(this.description)));
      });
   }

   @Override
   public void close() {
   }
}
