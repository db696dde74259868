package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import java.util.List;

/**
 * Text laid out in display order: visit hands each code point with its index and style to the
 * sink, and stops, returning false, as soon as the sink answers false.
 */
@FunctionalInterface
public interface OrderedText {
   OrderedText EMPTY = (sink) -> true;

   boolean visit(SlotPredicate sink);

   static OrderedText of(String text, Style style) {
      return text.isEmpty() ? EMPTY : (sink) -> CodePointScanner.iterateForward(text, style, sink);
   }

   static OrderedText create(String text, Style style) {
      return of(text, style);
   }

   static OrderedText literal(String text, Style style) {
      return of(text, style);
   }

   static OrderedText forward(String text, Style style) {
      return of(text, style);
   }

   /**
    * The code points from last to first, each passed through the mapper (for mirrored glyphs).
    */
   static OrderedText backward(String text, Style style, Int2IntFunction codePointMapper) {
      return text.isEmpty() ? EMPTY : (sink) -> CodePointScanner.forEachCodePointReverse(text, style, (index, charStyle, codePoint) -> sink.test(index, charStyle, codePointMapper.get(codePoint)));
   }

   static OrderedText ofCodepoint(int codePoint, Style style) {
      return (sink) -> sink.test(0, style, codePoint);
   }

   static OrderedText concat(OrderedText first, OrderedText second) {
      return (sink) -> first.visit(sink) && second.visit(sink);
   }

   static OrderedText concat(List parts) {
      List<OrderedText> list = List.copyOf((List<OrderedText>) parts);
      return (sink) -> {
         for (OrderedText part : list) {
            if (!part.visit(sink)) {
               return false;
            }
         }
         return true;
      };
   }
}
