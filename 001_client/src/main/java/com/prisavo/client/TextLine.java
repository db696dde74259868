/*
 * A line of text made of segments, compared and hashed by its segment list.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class TextLine {
   public final List segments;

   public TextLine(List segments) {
      this.segments = segments;
   }

   public TextLine(TextSegment... segments) {
      // Arrays.asList wraps the array without copying, so the list is fixed-size and reflects
      // later changes to the array.
      this(Arrays.asList(segments));
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && getClass() == obj.getClass()) {
         TextLine other = (TextLine)obj;
         return Objects.equals(segments, other.segments);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(segments);
   }

   @Override
   public String toString() {
      return "Line{segments=" + segments + "}";
   }
}
