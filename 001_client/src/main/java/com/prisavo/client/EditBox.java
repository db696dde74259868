/*
 * Single-line text input widget that keeps a string value, two caret indices and a horizontal
 * scroll offset, and turns mouse clicks, typed characters and key events into edits and caret
 * moves. insertText, deleteChars and setValue run the text filter on the would-be string and leave
 * the value unchanged when it is rejected. highlightPos is the moving caret, and cursorPos follows
 * it through ensureCursorVisible unless shift is held, so the characters between the two form the
 * selection. onValueChanged hands the current value to the responder, if one is set, after edits
 * and also after every setCursorPos call. renderButton draws the visible slice starting at
 * displayPos, the caret, any suggestion and the selection highlight.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class EditBox extends AbstractButtonWidget implements Drawable, InputListener {
   public static final int defaultTextColor = 14737632;
   public static final int cursorBlinkPeriod = 1;
   /**
    * Anchor end of the selection; ensureCursorVisible sets it, so it tracks highlightPos except
    * while shift is held.
    */
   private int cursorPos;
   /**
    * Moving caret index into value, kept within 0..value.length() by setHighlightPos; insertions
    * and deletions happen here.
    */
   private int highlightPos;
   /**
    * Index of the first drawn character; renderButton and mouseClicked work on value from here
    * onward.
    */
   private int displayPos;
   private final TextRenderer font;
   private int enabledTextColor;
   private int disabledTextColor;
   private boolean drawBackground;
   private boolean focusOnHover;
   private String value;
   @Nullable
   private String suggestion;
   /**
    * Maps a visible piece of text and its start index in value to the OrderedText that is drawn;
    * by default it wraps the string unstyled.
    */
   private BiFunction formatter;
   @Nullable
   private Consumer responder;
   /**
    * Every candidate value must pass this before it replaces value; the default rejects only null.
    */
   private Predicate textFilter;
   /**
    * Counts tickCursor calls; renderButton shows the caret for 6 ticks and hides it for 6, and
    * gaining focus restarts the count at 0.
    */
   private int cursorBlinkTick;
   private static final int NONE_INDEX = -1;
   public static final int BACKWARDS = -1;
   private boolean editable;
   /**
    * Shift state copied per key event; while it is true, setCursorPos moves only highlightPos and
    * so extends the selection.
    */
   private boolean shiftHeld;

   @Override
   public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
      if (!isActive()) {
         return false;
      } else {
         boolean hovered = mouseX >= (double)x && mouseX < (double)(x + width) && mouseY >= (double)y && mouseY < (double)(y + height);
         // With focusOnHover set, a click inside takes focus and a click outside drops it.
         if (focusOnHover) {
            setFocusBorder(hovered);
         }

         if (hasFocus() && hovered && mouseButton == 0) {
            // Turns the click into a character index: pixels from the text start, less the 4-pixel
            // padding when bordered, then the visible text trimmed to that width. Example:
            // displayPos 3 and a click 30 pixels in, where the font fits 5 characters, gives
            // cursor 8.
            int i = MathUtils.floorToInt(mouseX) - x;
            if (drawBackground) i -= 4;
            String trimmedText = font.trimString(value.substring(displayPos), getInnerWidth());
            setCursorPos(font.trimString(trimmedText, i).length() + displayPos);
            return true;
         } else return false;
      }
   }

   public void setValue(String text) {
      // A rejected text leaves value and both carets untouched; an accepted one longer than
      // maxLength is cut, so 40 characters with maxLength 32 keep the first 32.
      if (textFilter.test(text)) {
         if (text.length() > maxLength) value = text.substring(0, maxLength);
         else value = text;

         // Puts highlightPos at the end, and the next ensureCursorVisible brings cursorPos there
         // even while shift is held, so no selection remains.
         moveCursorToEnd();
         ensureCursorVisible(highlightPos);
         onValueChanged(value);
      }
   }

   /**
    * Sets the text if the filter lets it through, as setValue does; the name screens that refresh
    * the box from outside call it by.
    */
   public void trySetValue(String text) {
      setValue(text);
   }

   public void setFocusBorder(boolean focused) {
      setFocusState(focused);
   }

   public String getValue() {
      return value;
   }

   public void setSuggestion(@Nullable String str) {
      suggestion = str;
   }

   private int getCursorWordIndex(int offset) {
      // Target index for offset counted from highlightPos, as Util.wordOffset computes it;
      // moveCursorByWord and deleteChars use it.
      return Util.wordOffset(value, highlightPos, offset);
   }

   public void setResponder(Consumer<String> newResponder) {
      responder = newResponder;
   }

   /**
    * str1, when not null, is another box whose current value is copied in through setValue, so it
    * is filtered and truncated like any other text.
    */
   public EditBox(TextRenderer font, int left, int top, int boxWidth, int texNum, EditBox str1, TextNode str2) {
      super(left, top, boxWidth, texNum, str2);
      value = "";
      drawBackground = true;
      focusOnHover = true;
      maxLength = 32;
      editable = true;
      enabledTextColor = defaultTextColor;
      disabledTextColor = 7368816;
      textFilter = Objects::nonNull;
      formatter = (BiFunction<String, Integer, OrderedText>) (str, offset) -> OrderedText.literal(str, Style.EMPTY);
      this.font = font;

      // Runs after font is assigned, so the scrolling in ensureCursorVisible, which is skipped
      // while font is null, takes effect.
      if (str1 != null) setValue(str1.getValue());
   }

   public void moveCursorToStart() {
      setCursorPos(0);
   }

   // Clamps the position and scrolls displayPos so that it stays inside the visible text.
   public void ensureCursorVisible(int num) {
      int i = value.length();
      cursorPos = MathUtils.clampInt(num, 0, i);
      if (font != null) {
         // A displayPos beyond a shortened value is pulled back first so the substring below stays
         // in range.
         if (displayPos > i) displayPos = i;
         int j = getInnerWidth();
         String s = font.trimString(value.substring(displayPos), j);
         // k is the index just past the last character that fits in the inner width from
         // displayPos.
         int k = s.length() + displayPos;
         if (cursorPos == displayPos) displayPos -= font.trimStringBidi(value, j, true).length();

         // Scroll right just far enough to show the caret, or left so the view starts at it.
         // Example: 20 characters, displayPos 0, 10 fitting (k = 10), caret 14 gives displayPos 4.
         if (cursorPos > k) displayPos += cursorPos - k;
         else if (cursorPos <= displayPos) displayPos -= displayPos - cursorPos;

         displayPos = MathUtils.clampInt(displayPos, 0, i);
      }
   }

   // Moves from the given position over |event| words; a negative count goes backwards.
   private int findWordBoundary(int event, int lineLength, boolean includeSpaces) {
      int i = lineLength;
      boolean flag = event < 0;
      int j = Math.abs(event);

      // Example on "ab cd ef": one step forward from 0 finds the space at 2 and, with
      // includeSpaces, stops at 3; one step backward from 8 stops at 6, the start of "ef".
      for (int k = 0; k < j; ++k) {
         if (!flag) {
            int l = value.length();
            // 32 is the space character; with no space left the move ends at the string end.
            i = value.indexOf(32, i);
            if (i == -1) i = l;
            else while (includeSpaces && i < l && value.charAt(i) == ' ') ++i;
         } else {
            while(includeSpaces && i > 0 && value.charAt(i - 1) == ' ') --i;

            while(i > 0 && value.charAt(i - 1) != ' ') --i;
         }
      }

      return i;
   }

   @Override
   public boolean keyReleased(int keycode, int scancode, int modifier) {
      // Only a visible, focused, editable box reacts; otherwise the key is reported as unhandled.
      if (!canEdit()) return false;
      else {
         shiftHeld = Screen2.isShiftDown();
         // Select all puts the caret at the end and then the anchor at 0, so the whole value lies
         // between them.
         if (Screen2.isSelectAll(keycode)) {
            moveCursorToEnd();
            ensureCursorVisible(0);
            return true;
         } else if (Screen2.isCopy(keycode)) {
            Minecraft.getInstance().keyboardHandler.setClipboard(getSelectedText());
            return true;
         } else if (Screen2.isPaste(keycode)) {
            // Paste replaces the selection; when the box is not editable the key still counts as
            // handled.
            if (editable) insertText(Minecraft.getInstance().keyboardHandler.getClipboard());
            return true;
         } else if (Screen2.isCut(keycode)) {
            Minecraft.getInstance().keyboardHandler.setClipboard(getSelectedText());
            // Cut copies the selection first and then replaces it with nothing.
            if (editable) insertText("");
            return true;
         } else {
            switch (keycode) {
               case 259:
                  if (editable) {
                     // Shift is cleared during the deletion so the setCursorPos inside collapses
                     // the selection onto the new caret, then it is restored from the live state.
                     this.shiftHeld = false;
                     deleteBy(-1);
                     this.shiftHeld = Screen2.isShiftDown();
                  }
                  return true;
               case 261:
                  if (editable) {
                     this.shiftHeld = false;
                     deleteBy(1);
                     this.shiftHeld = Screen2.isShiftDown();
                  }
                  return true;
               case 262:
                  // With control the caret jumps to the findWordBoundary result; without it, to
                  // the index moveCursorByWord gets from Util.wordOffset.
                  if (Screen2.isControlDown()) setCursorPos(getWordOffset(1));
                  else moveCursorByWord(1);
                  return true;
               case 263:
                  if (Screen2.isControlDown()) setCursorPos(getWordOffset(-1));
                  else moveCursorByWord(-1);
                  return true;
               case 268:
                  moveCursorToStart();
                  return true;
               case 269:
                  moveCursorToEnd();
                  return true;
               // Any other key is reported as not handled.
               default:
                  return false;
            }
         }
      }
   }

   private void deleteBy(int offset) {
      // Control picks word deletion; otherwise deleteChars gets the same signed offset.
      if (Screen2.isControlDown()) deleteWords(offset);
      else deleteChars(offset);
   }

   /**
    * Screen x of a character index: x plus the width of the text before it, or x itself for an
    * index past the end.
    */
   public int getCursorScreenX(int amount) {
      return amount > value.length() ? x : x + font.measureString(value.substring(0, amount));
   }

   /**
    * Sets focusOnHover, which governs the focus change in mouseClicked; the border is
    * drawBackground, set by setBordered.
    */
   public void setDrawBorder(boolean drawBorder) {
      focusOnHover = drawBorder;
   }

   public void moveCursorToEnd() {
      setCursorPos(value.length());
   }

   /**
    * Boundary |code| words from highlightPos, with the spaces after a word counted as part of it.
    */
   public int getWordOffset(int code) {
      return getWordOffsetFrom(code, getHighlightPos());
   }

   private boolean isBordered() {
      return drawBackground;
   }

   public void deleteWords(int code) {
      // An existing selection is removed whole; otherwise the distance from highlightPos to the
      // word boundary goes to deleteChars as its offset.
      if (!value.isEmpty()) {
         if (cursorPos != highlightPos) insertText("");
         else deleteChars(getWordOffset(code) - highlightPos);
      }
   }

   private boolean isEditableFlag() {
      return editable;
   }

   public boolean canEdit() {
      // All three are needed for key and character input.
      return isActive() && hasFocus() && isEditableFlag();
   }

   /**
    * Moves highlightPos; unless shift is held cursorPos follows and the view scrolls, collapsing
    * the selection. The responder is called even though value is unchanged.
    */
   public void setCursorPos(int pos) {
      setHighlightPos(pos);
      if (!shiftHeld) ensureCursorVisible(highlightPos);

      onValueChanged(value);
   }

   public void setActive(boolean isActive) {
      // Visibility doubles as the active state: hidden boxes ignore clicks, keys, hovering and
      // focus traversal.
      visible = isActive;
   }

   @Override
   public void accept(FeedbackSender feedback) {
      feedback.sendLocalized(MessageTarget.TITLE, new TranslatableComponent("narration.edit_box", this.getValue()));
   }

   public boolean isActive() {
      return visible;
   }

   public void setHighlightPos(int pos) {
      // Clamping keeps later substring calls in range: -3 becomes 0, and 50 on a 10-character
      // value becomes 10.
      highlightPos = MathUtils.clampInt(pos, 0, value.length());
   }

   public void tickCursor() {
      ++cursorBlinkTick;
   }

   public String getSelectedText() {
      // The bounds are ordered, so the result is the same whichever end moved; equal carets give
      // an empty string.
      int i = Math.min(highlightPos, cursorPos);
      int j = Math.max(highlightPos, cursorPos);
      return value.substring(i, j);
   }

   @Override
   public boolean charTyped(char chr, int code) {
      if (!canEdit()) return false;
      else if (ForbiddenChars.isAllowed(chr)) {
         if (editable) insertText(Character.toString(chr));
         return true;
      } else return false;
   }

   public EditBox(TextRenderer font, int left, int top, int boxWidth, int texNum, TextNode str) {
      this(font, left, top, boxWidth, texNum, null, str);
   }

   private void onValueChanged(String str) {
      if (responder != null) responder.accept(str);
   }

   public void moveCursorByWord(int code) {
      setCursorPos(getCursorWordIndex(code));
   }

   public void setBordered(boolean drawBorder) {
      drawBackground = drawBorder;
   }

   private int getWordOffsetFrom(int code, int cursorPos) {
      return findWordBoundary(code, cursorPos, true);
   }

   public int getHighlightPos() {
      return highlightPos;
   }

   @Override
   public boolean changeFocus(boolean direction) {
      // Focus traversal passes over hidden or non-editable boxes.
      if (visible && editable) return super.changeFocus(direction);
      else return false;
   }

   public void setEditable(boolean canEdit) {
      editable = canEdit;
   }

   /**
    * Orders the corners so a and b hold the larger x and y, clamps both x values to the right edge
    * x + width, then draws one position-colour quad between them.
    */
   private void renderHighlight(int a, int b, int c, int d) {
      int e;
      if (a < c) {
         e = a;
         a = c;
         c = e;
      }

      if (b < d) {
         e = b;
         b = d;
         d = e;
      }

      if (c > (x + width)) c = x + width;
      if (a > (x + width)) a = x + width;

      BufferPool pool = BufferPool.getInstance();
      VertexBuilder vex = pool.getBuffer();

      RenderStateManager.setCurrentShader(GameRenderer::getRenderTarget);
      RenderStateManager.setClearColorSafe(0.0F, 0.0F, 1.0F, 1.0F);
      RenderStateManager.resetViewport();
      RenderStateManager.clearFrame();
      RenderStateManager.setTextureState(BlendState.TEXTURE_COLOR);
      vex.begin(DrawMode.POSITION_COLOR, ShapeTables.positionFormat);
      vex.vertex(a, d, 0).endVertex();
      vex.vertex(c, d, 0).endVertex();
      vex.vertex(c, b, 0).endVertex();
      vex.vertex(a, b, 0).endVertex();
      pool.end();
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      RenderStateManager.disableLogicOp();
      RenderStateManager.clearBuffers();
   }

   @Override
   public boolean mouseHovered(double mouseX, double mouseY) {
      // Same rectangle test as mouseClicked, with visibility also required.
      return visible && mouseX >= x && mouseX < (x + width) && mouseY >= y && mouseY < (y + height);
   }

   public void setUneditableTextColor(int textColor) {
      disabledTextColor = textColor;
   }

   public void setTextFilter(Predicate filter) {
      textFilter = filter;
   }

   public void insertText(String str) {
      // i..j is the selection, which is empty when the carets are equal.
      int i = Math.min(highlightPos, cursorPos);
      int j = Math.max(highlightPos, cursorPos);
      // Room left once the selection is replaced: maxLength minus the current length plus the
      // selected length. Example: maxLength 32, 30 characters, selection 2..5 gives 5, so a
      // 7-character insert keeps its first 5.
      int k = (maxLength - value.length()) - (i - j);

      // Filtering runs before measuring, so the length cap applies to the characters that survive.
      str = ForbiddenChars.filter(str);
      int l = str.length();
      if (k < l) {
         str = str.substring(0, k);
         l = k;
      }

      String s = new StringBuilder(value).replace(i, j, str).toString();
      // The whole resulting string must pass textFilter or nothing changes; on success the caret
      // lands just after the inserted text with no selection.
      if (textFilter.test(s)) {
         value = s;
         setHighlightPos(i + l);
         ensureCursorVisible(highlightPos);
         onValueChanged(value);
      }
   }

   public int getInnerWidth() {
      // 8 pixels are taken off when bordered, since text is drawn and clicked 4 pixels in from x.
      return isBordered() ? width - 8 : width;
   }

   public void deleteChars(int offset) {
      if (!value.isEmpty()) {
         // A selection is deleted outright; otherwise the span between highlightPos and the index
         // Util.wordOffset gives is removed if the filter accepts the shorter string, and the
         // caret moves to its start.
         if (cursorPos != highlightPos) insertText("");
         else {
            int i = getCursorWordIndex(offset);
            int j = Math.min(i, highlightPos);
            int k = Math.max(i, highlightPos);
            // An offset that lands on highlightPos deletes nothing.
            if (j != k) {
               String s = new StringBuilder(value).delete(j, k).toString();
               if (textFilter.test(s)) {
                  value = s;
                  setCursorPos(j);
               }
            }
         }
      }
   }

   public void setX(int newX) {
      x = newX;
   }

   @Override
   public TextBuilder createNarrationMessage() {
      TextNode component = getMessage();
      return new TranslatableComponent("gui.narrate.editBox", component, value);
   }

   public void setFormatter(BiFunction function) {
      formatter = function;
   }

   private int maxLength;

   public void setMaxLength(int length) {
      maxLength = length;
      // An over-long value is shortened at once, both carets and the scroll are re-clamped, and
      // the responder is notified; a value that already fits is left alone.
      if (value.length() > length) {
         value = value.substring(0, length);
         setHighlightPos(highlightPos);
         ensureCursorVisible(cursorPos);
         onValueChanged(value);
      }
   }

   private int getMaxLength() {
      return maxLength;
   }

   public void setTextColor(int textColor) {
      enabledTextColor = textColor;
   }

   @Override
   public void onFocusChanged(boolean focused) {
      // Restarting the blink count shows the caret immediately on focus.
      if (focused) cursorBlinkTick = 0;
   }

   private static final int unfocusedBorderColor = -6250336;
   private static final int cursorColor = -3092272;
   private static final int LIT_FLAG = 1;
   private static final int shadowColor = -16777216;
   private static final String SPACE_MARK = "_";

   /** The name screens draw the box under: the widget's draw (hover, then the box when visible). */
   public void render(PoseStack stack, int mouseX, int mouseY, float deltaTime) {
      draw(stack, mouseX, mouseY, deltaTime);
   }

   @Override
   public void renderButton(PoseStack stack, int mouseX, int mouseY, float deltaTime) {
      if (isActive()) {
         if (drawBackground) {
            // The outer fill, one pixel larger on each side, forms the border (-1 when focused);
            // the inner fill covers it with shadowColor.
            int borderColor = hasFocus() ? -1 : unfocusedBorderColor;
            fill(stack, x - 1, y - 1, x + width + 1, y + height + 1, borderColor);
            fill(stack, x, y, x + width, y + height, shadowColor);
         }

         int textColor = editable ? enabledTextColor : disabledTextColor;
         // Both carets are made relative to displayPos; trimmed is the part of value that fits the
         // inner width.
         int textCursorPos = highlightPos - displayPos;
         int lineCursorPos = cursorPos - displayPos;
         String trimmed = font.trimString(value.substring(displayPos), getInnerWidth());
         // inRange tells whether highlightPos falls within the visible slice.
         boolean inRange = textCursorPos >= 0 && textCursorPos <= trimmed.length();
         // cursorBlinkTick / 6 % 2 is 0 for ticks 0-5 and 1 for ticks 6-11, so tick 7 hides the
         // caret.
         boolean cursorLit = hasFocus() && cursorBlinkTick / 6 % 2 == 0 && inRange;
         int drawLeft = drawBackground ? x + 4 : x;
         // Centres an 8-pixel line when bordered: height 20 puts the text at y + 6.
         int drawTop = drawBackground ? y + (height - 8) / 2 : y;
         int drawRight = drawLeft;
         // Clamped so the substring used for the selection highlight stays within trimmed.
         if (lineCursorPos > trimmed.length()) lineCursorPos = trimmed.length();

         if (!trimmed.isEmpty()) {
            // Text before the caret is drawn first, and drawRight takes the drawString result as
            // the point where the rest continues; the formatter gets each piece with its start
            // index in value.
            String hello = inRange ? trimmed.substring(0, textCursorPos) : trimmed;
            drawRight = font.drawString(stack, (OrderedText) formatter.apply(hello, displayPos), drawLeft, drawTop, textColor);
         }

         // True when the caret is not at the end or the value is full, which selects a thin bar;
         // false selects the underscore mark and allows the suggestion. Example: "abc" with
         // maxLength 32 gives false at caret 3 and true at caret 1.
         boolean atMaxLength = highlightPos < value.length() || value.length() >= getMaxLength();
         int drawCursorX = drawRight;
         // A caret outside the view goes to drawLeft + width when after it and to drawLeft when
         // before it.
         if (!inRange) drawCursorX = textCursorPos > 0 ? (drawLeft + width) : drawLeft;
         else if (atMaxLength) drawCursorX = --drawRight;

         if (!trimmed.isEmpty() && inRange && textCursorPos < trimmed.length())
            font.drawString(stack, (OrderedText) formatter.apply(trimmed.substring(textCursorPos), highlightPos), drawRight, drawTop, textColor);

         // The suggestion shows only at the end of a value that is not full, starting one pixel
         // left of the caret.
         if (!atMaxLength && suggestion != null)
            font.drawStringWithShadow(stack, suggestion, drawCursorX - 1, drawTop, -8355712);

         if (cursorLit) {
            // The bar is one pixel wide and spans drawTop - 1 to drawTop + 10.
            if (atMaxLength) DrawHelper.fill(stack, drawCursorX, drawTop - 1, drawCursorX + 1, drawTop + 1 + 9, cursorColor);
            else font.drawStringWithShadow(stack, SPACE_MARK, drawCursorX, drawTop, textColor);
         }

         // Differing carets mean a selection, highlighted from the caret x to one pixel left of
         // the anchor's x.
         if (lineCursorPos != textCursorPos) {
            int k2 = drawLeft + font.measureString(trimmed.substring(0, lineCursorPos));
            renderHighlight(drawCursorX, drawTop - 1, k2 - 1, drawTop + 1 + 9);
         }
      }
   }
}
