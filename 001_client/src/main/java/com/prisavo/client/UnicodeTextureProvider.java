/*
 * Serves glyphs for character codes 0 to 65535 from 256 page textures, each a 256x256 image
 * holding a 16x16 grid of 16-pixel cells. The constructor checks every page once and writes into
 * the caller's array. It zeroes the width codes of characters whose page is missing, unreadable or
 * wrongly sized, or whose left edge passes its right edge. getSlot then loads pages lazily into
 * loadedPages, and close releases them.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class UnicodeTextureProvider implements GlyphProvider {
   private static final int GLYPH_PAGE_SIZE = 256;
   private static final int PAGE_COUNT = 256;
   private static final int CHARS_PER_PAGE = 256;
   private final ResourceIndex resourceManager;
   private final String pathFormat;
   private final byte[] glyphWidthData;
   private final Map<ResourceLocation, NativeImageBuffer> loadedPages = Maps.newHashMap();
   public static final Logger LOGGER = LogManager.getLogger();

   /**
    * The low nibble plus one is the glyph's right edge in pixels, from 1 to 16. The high nibble is
    * its left edge.
    */
   private static int getGlyphWidth(byte glyphWidthCode) {
      return (glyphWidthCode & 15) + 1;
   }

   private static int getGlyphLeft(byte glyphWidthCode) {
      return glyphWidthCode >> 4 & 15;
   }

   /**
    * Takes a character code, not a page number. For example, 768 gives page 3, formatted "03", put
    * into pathFormat and prefixed with "textures/".
    */
   private ResourceLocation pageLocation(int pageIndex) {
      ResourceLocation resourcelocation = new ResourceLocation(String.format(this.pathFormat, String.format("%02x", pageIndex / 256)));
      return new ResourceLocation(resourcelocation.getNamespace(), "textures/" + resourcelocation.getPath());
   }

   public UnicodeTextureProvider(ResourceIndex resourceManagerIn, byte[] glyphWidthDataIn, String pathFormatIn) {
      this.resourceManager = resourceManagerIn;
      this.glyphWidthData = glyphWidthDataIn;
      this.pathFormat = pathFormatIn;

      for(int i = 0; i < 256; ++i) {
         int j = i * 256;
         ResourceLocation resourcelocation = this.pageLocation(j);

         try {
            try (
               ReadableResource resource = resourceManagerIn.getResource(resourcelocation);
               NativeImageBuffer nativeimage = NativeImageBuffer.loadFromStream(PixelFormat.RGBA, resource.openStream());
            ) {
               if (nativeimage.getWidth() == 256 && nativeimage.getHeight() == 256) {
                  for(int k = 0; k < 256; ++k) {
                     byte b0 = glyphWidthDataIn[j + k];
                     // A left edge beyond the right edge would give getSlot a negative width, so
                     // such entries are cleared.
                     if (b0 != 0 && getGlyphLeft(b0) > getGlyphWidth(b0)) {
                        glyphWidthDataIn[j + k] = 0;
                     }
                  }
                  // Only valid pages skip the fill below. A missing, unreadable or wrongly sized
                  // page falls through and clears its 256 entries.
                  continue;
               }
            }
         } catch (IOException e) {
         }

         Arrays.fill(glyphWidthDataIn, j, j + 256, (byte)0);
      }

   }

   @Override
   public void close() {
      this.loadedPages.values().forEach(NativeImageBuffer::close);
   }

   @Override
   public IntSet getKeys() {
      IntSet intset = new IntOpenHashSet();

      for(int i = 0; i < 65535; ++i) {
         // A zero width code marks a character with no glyph.
         if (this.glyphWidthData[i] != 0) {
            intset.add(i);
         }
      }

      return intset;
   }

   @Nullable
   private NativeImageBuffer loadPage(ResourceLocation pageLocation) {
      try (ReadableResource resource = this.resourceManager.getResource(pageLocation)) {
         return NativeImageBuffer.loadFromStream(PixelFormat.RGBA, resource.openStream());
      } catch (IOException e) {
         LOGGER.error("Couldn't load texture {}", pageLocation, e);
         return null;
      }
   }

   @Override
   @Nullable
   public LevelProgressSource getSlot(int character) {
      if (character >= 0 && character <= 65535) {
         byte b0 = this.glyphWidthData[character];
         if (b0 != 0) {
            // HashMap stores no mapping when loadPage returns null, so a failed page is retried on
            // the next lookup.
            NativeImageBuffer nativeimage = this.loadedPages.computeIfAbsent(this.pageLocation(character), this::loadPage);
            if (nativeimage != null) {
               int i = getGlyphLeft(b0);
               // Example: character 65 with code 0x3A sits at column 1, row 4. That gives x
               // 16+3=19, y 64 and width 11-3=8.
               return new ConfigurableBrush(character % 16 * 16 + i, (character & 255) / 16 * 16, getGlyphWidth(b0) - i, 16, nativeimage);
            }
         }
      }

      return null;
   }
}
