/*
 * Resolves a name to a renderable by trying ResourceFont first and then ResourceFontSet, so a font
 * wins over a font set of the same name; null means neither matched.
 */
package com.prisavo.client;

public final class NameResolver2 implements ResourceLookup2 {
   @Override
   public Renderable2 findByName(String name) {
      ResourceFont font;
      if ((font = ResourceFont.lookup(name)) != null) {
         return font;
      } else {
         ResourceFontSet fontSet;
         if ((fontSet = ResourceFontSet.lookup(name)) != null) {
            return fontSet;
         } else {
            return null;
         }
      }
   }
}
