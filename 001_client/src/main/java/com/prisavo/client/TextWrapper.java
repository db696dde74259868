/*
 * Measures and breaks text to widths using the font's width for each code point. Widths are sums
 * of Font.getWidth over the code points a CodePointScanner reports. Cut points come from running a
 * new PositionedCharRule or WrapRule over the text and reading back the index and style where the
 * rule stopped. splitWithStyles is the line breaker for styled text, and splitLines, splitToList
 * and splitLinesWithStyle collect its output. iterateLines breaks plain strings. findBreakOffset
 * steps over words without the font.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import org.apache.commons.lang3.mutable.MutableFloat;
import org.apache.commons.lang3.mutable.MutableInt;
import org.apache.commons.lang3.mutable.MutableObject;

public final class TextWrapper {
   public final Font font;

   public List splitLines(String text, int maxWidth, Style style) {
      ArrayList list = Lists.newArrayList();
      // Each line keeps the style in force at its start, and since includeNewlines is false, the
      // range stops before the break character.
      this.iterateLines(text, maxWidth, style, false, (lineStyle, start, end) -> {
         list.add(TextBuilderResult.of(text.substring(start, end), lineStyle));
      });
      return list;
   }

   public List splitLinesWithStyle(TextBuilderResult text, int maxWidth, Style style, TextBuilderResult suffix) {
      ArrayList list = Lists.newArrayList();
      // A line continuing a width-wrapped one gets suffix in front; the first line and lines after
      // a newline do not.
      this.splitWithStyles(text, maxWidth, style, (BiConsumer<TextBuilderResult, Boolean>) (line, continues) -> {
         list.add(continues ? TextBuilderResult.concat(suffix, line) : line);
      });
      return list;
   }

   public @Nullable Style getStyleAt(TextBuilderResult text, int width) {
      PositionedCharRule charRule = new PositionedCharRule(this, width);
      // Visits segments until the rule stops inside one, then returns that segment's style; if all
      // text fits, every segment yields empty and the result is null.
      return (Style)text.visit((style, string) -> CodePointScanner.iterateForward(string, style, charRule) ? Optional.empty() : Optional.of(style), Style.EMPTY).orElse((Object)null);
   }

   public int findWrapIndex(String text, int width, Style style) {
      PositionedCharRule charRule = new PositionedCharRule(this, width);
      CodePointScanner.iterateForward(text, style, charRule);
      return charRule.getPosition();
   }

   public String trimToWidth(String text, int width, Style style) {
      return text.substring(0, this.findTrimIndex(text, width, style));
   }

   public TextBuilderResult trimFormatted(TextBuilderResult text, int width, Style style) {
      PositionedCharRule charRule = new PositionedCharRule(this, width);
      // If ChatFilter yields nothing, the text is returned unchanged.
      return (TextBuilderResult)text.visit(new ChatFilter(this, charRule), style).orElse(text);
   }

   public int findTrimIndex(String text, int width, Style style) {
      PositionedCharRule charRule = new PositionedCharRule(this, width);
      CodePointScanner.iterateForward(text, style, charRule);
      return charRule.getPosition();
   }

   public TextWrapper(Font font) {
      this.font = font;
   }

   // Moves over |width| words; a negative width walks backwards from startOffset.
   public static int findBreakOffset(String text, int width, int startOffset, boolean skipStartingSpace) {
      // Forward, on "ab  cd" from 0 with width 1, the first space is at 2, and skipStartingSpace
      // carries it past the run of spaces to 4; with no space or newline left, the result is
      // text.length(). Backward, on "ab cd" from 5 with width -1, it walks back to 3. Width 0
      // returns startOffset.
      int i = width < 0 ? -1 : 1;
      int j = Math.abs(width);

      int l;
      for(l = 0; l < j; ++l) {
         if (i < 0) {
            do {
               // Going back, skipStartingSpace first steps over spaces and newlines just before
               // startOffset, then over the word, never below 0.
               if (!skipStartingSpace || startOffset <= 0 || text.charAt(startOffset - 1) != ' ' && text.charAt(startOffset - 1) != '\n') {
                  for(; startOffset > 0 && text.charAt(startOffset - 1) != ' ' && text.charAt(startOffset - 1) != '\n'; --startOffset) {
                  }
                  break;
               }

               --startOffset;
            } while(true);
         } else {
            int k = text.length();
            // 32 and 10 are space and newline; the nearer of the two wins.
            int m = text.indexOf(32, startOffset);
            int n = text.indexOf(10, startOffset);
            if (m == -1 && n == -1) {
               startOffset = -1;
            } else if (m != -1 && n != -1) {
               startOffset = Math.min(m, n);
            } else if (m != -1) {
               startOffset = m;
            } else {
               startOffset = n;
            }

            if (startOffset == -1) {
               startOffset = k;
            } else {
               do {
                  if (!skipStartingSpace || startOffset >= k || text.charAt(startOffset) != ' ' && text.charAt(startOffset) != '\n') {
                     break;
                  }

                  ++startOffset;
               } while(true);
            }
         }
      }

      return startOffset;
   }

   public float getWidth(TextBuilderResult text) {
      MutableFloat mutableFloat = new MutableFloat();
      CodePointScanner.visitAll(text, Style.EMPTY, (index, style, codePoint) -> {
         mutableFloat.add(this.font.getWidth(codePoint, style));
         return true;
      });
      return mutableFloat.floatValue();
   }

   public void splitLines(TextBuilderResult text, int width, Style style, BiConsumer consumer) {
      this.splitWithStyles(text, width, style, consumer);
   }

   // Splits styled text into lines of at most the given width; the flag passed
   // to the consumer tells whether the line continues the previous one.
   public void splitWithStyles(TextBuilderResult text, int width, Style style, BiConsumer consumer) {
      // Empty strings are dropped, so every segment holds at least one character.
      ArrayList list = Lists.newArrayList();
      text.visit((stylex, stringx) -> {
         if (!stringx.isEmpty()) {
            list.add(new NamedLookupKey(stringx, stylex));
         }

         return Optional.empty();
      }, style);
      TextSegments contextualInfo = new TextSegments(list);
      boolean bl = true;
      boolean hP = false;
      boolean peculiarLineBreak = false;

      // Each pass runs a fresh WrapRule over the segments. When the rule stops, the line up to its
      // position goes to the consumer and a new pass starts. A pass that finishes every segment
      // without stopping ends the loop.
      while(bl) {
         bl = false;
         WrapRule integerLimitedStringVisitor = new WrapRule(this, width);
         Iterator iterator = contextualInfo.segments.iterator();

         while(iterator.hasNext()) {
            NamedLookupKey rating = (NamedLookupKey)iterator.next();
            if (!CodePointScanner.iterateFrom(rating.name, 0, rating.owner, style, integerLimitedStringVisitor)) {
               int i = integerLimitedStringVisitor.getPosition();
               Style style2 = integerLimitedStringVisitor.getStyle();
               // A newline or space at the break passes 1 to extractRange, otherwise 0. After a
               // newline the next line gets the flag false, and after a width break it gets true.
               char c = contextualInfo.charAt(i);
               hP = c == '\n';
               boolean bl3 = hP || c == ' ';
               TextBuilderResult contextualString = contextualInfo.extractRange(i, bl3 ? 1 : 0, style2);
               consumer.accept(contextualString, peculiarLineBreak);
               peculiarLineBreak = !hP;
               bl = true;
               break;
            }

            // Advances the rule by the segment's length, so later positions index the joined text
            // that charAt reads.
            integerLimitedStringVisitor.advance(rating.name.length());
         }
      }

      // The rest after the last break is the final line; if nothing remains but the last break was
      // a newline, an empty line is still emitted.
      TextBuilderResult contextualString2 = contextualInfo.flush();
      if (contextualString2 != null) {
         consumer.accept(contextualString2, peculiarLineBreak);
      } else if (hP) {
         consumer.accept(TextBuilderResult.EMPTY, false);
      }

   }

   @Nullable
   public Style findStyleAtWidth(OrderedText text, int width) {
      PositionedCharRule charRule = new PositionedCharRule(this, width);
      MutableObject mutableObject = new MutableObject();
      text.visit((index, style, codePoint) -> {
         // Records the style of the first code point the rule rejects; the result stays null when
         // all fit.
         if (!charRule.test(index, style, codePoint)) {
            mutableObject.setValue(style);
            return false;
         } else {
            return true;
         }
      });
      return (Style)mutableObject.getValue();
   }

   public float getWidthOf(OrderedText text) {
      MutableFloat mutableFloat = new MutableFloat();
      text.visit((index, style, codePoint) -> {
         mutableFloat.add(this.font.getWidth(codePoint, style));
         return true;
      });
      return mutableFloat.floatValue();
   }

   public float getStringWidth(@Nullable String text) {
      if (text == null) {
         return 0.0F;
      } else {
         MutableFloat mutableFloat = new MutableFloat();
         CodePointScanner.iterateForward(text, Style.EMPTY, (index, style, codePoint) -> {
            mutableFloat.add(this.font.getWidth(codePoint, style));
            return true;
         });
         return mutableFloat.floatValue();
      }
   }

   public String trimStartToWidth(String text, int width, Style style) {
      MutableFloat mutableFloat = new MutableFloat();
      // Starts at text.length(), so the result is empty when the first width checked already
      // exceeds the limit. Each accepted index is stored, so with three 6-wide characters and
      // width 10 only the last is kept, since 6 ≤ 10 but 12 > 10.
      MutableInt mutableInt = new MutableInt(text.length());
      CodePointScanner.forEachCodePointReverse(text, style, (index, stylex, codePoint) -> {
         if (mutableFloat.addAndGet(this.font.getWidth(codePoint, stylex)) > (float)width) {
            return false;
         } else {
            mutableInt.setValue(index);
            return true;
         }
      });
      return text.substring(mutableInt.intValue());
   }

   public void iterateLines(String text, int maxWidth, Style style, boolean includeNewlines, CoordinateAction consumer) {
      int i = 0;
      int j = text.length();

      for(Style style2 = style; i < j; ) {
         WrapRule charRule = new WrapRule(this, maxWidth);
         // True means the rest fits, so it becomes the last line.
         boolean bl = CodePointScanner.iterateFrom(text, i, style2, style, charRule);
         if (bl) {
            consumer.onVisit(style2, i, j);
            break;
         }

         int k = charRule.getPosition();
         // A space or newline at the break is skipped by the next line, and it ends this one only
         // with includeNewlines. A stop on a space at 5 gives 0 to 5, or 0 to 6, and the next line
         // starts at 6 in the style the rule reached.
         char c = text.charAt(k);
         int l = c != '\n' && c != ' ' ? k : k + 1;
         consumer.onVisit(style2, i, includeNewlines ? l : k);
         i = l;
         style2 = charRule.getStyle();
      }

   }

   public int findWrapEnd(String text, int width, Style style) {
      WrapRule charRule = new WrapRule(this, width);
      CodePointScanner.iterateForward(text, style, charRule);
      return charRule.getPosition();
   }

   public List splitToList(TextBuilderResult text, int width, Style style) {
      ArrayList list = Lists.newArrayList();
      this.splitWithStyles(text, width, style, (component, bl) -> {
         list.add(component);
      });
      return list;
   }

   public String trimFirstLine(String text, int width, Style style) {
      WrapRule charRule = new WrapRule(this, width);
      // Returns the same string when it all fits, else the prefix up to the rule's position.
      return CodePointScanner.iterateForward(text, style, charRule) ? text : text.substring(0, charRule.getPosition());
   }
}
