/*
 * Single-line editable text widget that keeps its string, a caret (cursor), a selection anchor and
 * a horizontal scroll offset in step. Typed characters arrive through setKeyed and editing keys
 * through setRgb; insertions go through insertText, which replaces the selection, trims to
 * maxLength, checks the pattern and notifies onChange, while key deletions use deleteRelative and
 * then notifyChange. setCursor moves only cursor, extending a selection, and resetSelection puts
 * anchor and cursor together. render draws the border, the part of the text that fits, a caret at
 * the anchor and the selection rectangle.
 */
package com.prisavo.client;

import java.awt.Color;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.regex.Pattern;

public class TextField extends AbstractWidget implements Renderer2, PaletteListener {
    public int blinkTick;
    public String text;
    public boolean focused;
    public int maxLength = 32;
    /**
     * Index of the first character drawn; render and setCursor measure the visible slice from
     * here.
     */
    public int scrollOffset;
    public int width = 200;
    public boolean bordered = true;
    public boolean editable = true;
    /**
     * Index into text; the selection lies between cursor and anchor and is empty when they are
     * equal, and render places the caret at anchor.
     */
    public int cursor;
    public int anchor;
    /**
     * The whole edited result must match this; null accepts anything.
     */
    public Pattern pattern;
    public Consumer onChange;

    @Override
    public void renderTooltip(PoseStack poseStack, int mouseX, int mouseY) {}

    /**
     * Moves position by |direction| words. Leftward it first skips spaces before idx when the flag
     * is set, then walks left over non-space characters; rightward it jumps to the next space, or
     * the text end if none, then skips that run of spaces. On "foo bar baz", rightward from 0
     * gives 4 and leftward from 11 gives 8.
     */
    private int findWordBoundaryIn(int direction, int position, boolean skipLeadingSpaces) {
        boolean leadFlag = skipLeadingSpaces;
        int idx = position;
        int count = Math.abs(direction);
        int steps = 0;
        for (int run = 0; run < count; run = steps) {
            if (direction < 0) {
                for (boolean stripLead = leadFlag; stripLead && idx > 0 && text.charAt(idx - 1) == ' '; idx--, stripLead = leadFlag) {}
                int probe = idx;
                for (; probe > 0 && text.charAt(idx - 1) != ' '; probe = idx) {
                    idx--;
                }
            } else {
                int len = text.length();
                idx = text.indexOf(32, idx);
                if (idx == -1) {
                    idx = len;
                } else {
                    for (boolean stripLead = leadFlag; stripLead && idx < len && text.charAt(idx) == ' '; stripLead = leadFlag) {
                        idx++;
                    }
                }
            }
            steps++;
        }
        return idx;
    }

    public TextField(Consumer onChange, String id, String... rest) {
        // Accepts the empty string or any non-empty string without line terminators, since . does
        // not match them.
        this("", Pattern.compile("^|.+"), onChange, id, rest);
    }

    /**
     * Empty when there is no selection, because start and end are then equal.
     */
    public String getSelectedText() {
        int start = anchor < cursor ? anchor : cursor;
        int end = anchor < cursor ? cursor : anchor;
        return text.substring(start, end);
    }

    public void moveCursorBy(int delta) {
        resetSelection(cursor + delta);
    }

    /**
     * Clamps the index to 0..text length, then shifts scrollOffset so the cursor stays inside the
     * slice that fits the widget width; anchor is left alone.
     */
    public void setCursor(int index) {
        int max = text.length();
        cursor = Math.max(Math.min(index, max), 0);
        scrollOffset = Math.min(scrollOffset, max);
        int visibleEnd = state.font.trimString(text.substring(scrollOffset), size.width).length() + scrollOffset;
        // At the view's left edge, scroll back by the length trimStringBidi returns for the whole
        // text; the final clamp keeps the offset at 0 or more.
        if (cursor == scrollOffset) {
            scrollOffset -= state.font.trimStringBidi(text, size.width, true).length();
        }
        // Past the visible end, scroll right by the overshoot; at or before the offset, start the
        // view at the cursor.
        if (cursor > visibleEnd) {
            scrollOffset += cursor - visibleEnd;
        } else if (cursor <= scrollOffset) {
            scrollOffset -= scrollOffset - cursor;
        }
        scrollOffset = MathUtils.clampInt(scrollOffset, 0, max);
    }

    @Override
    public void visitPublic(double mouseX, double mouseY, MouseButton button) {
        if (button == MouseButton.LEFT) {
            focused = true;
        }
    }

    public void notifyChange() {
        onChange.accept(this.text);
    }

    public TextField(String text, Pattern pattern, Consumer onChange, String id, String... rest) {
        super("text-field", id, rest);
        this.text = text;
        this.pattern = pattern;
        this.onChange = onChange;
    }

    /**
     * Orders the corners so left and top hold the larger values, clamps both x values to the right
     * edge x + size.width, and sets SELECTION_COLOR as the clear color before building the quad.
     */
    private void drawSelectionRect(int left, int top, int right, int bottom) {
        int tmp;
        if (left < right) {
            tmp = left;
            left = right;
            right = tmp;
        }
        if (top < bottom) {
            tmp = top;
            top = bottom;
            bottom = tmp;
        }
        right = Math.min(right, this.x + this.size.width);
        left = Math.min(left, this.x + this.size.width);
        BufferPool pool = BufferPool.getInstance();
        VertexBuilder builder = pool.getBuffer();
        Color color = (Color) getProperty(LayoutProperty.SELECTION_COLOR);
        RenderStateManager.setClearColorSafe(color.getRed(), color.getGreen(), color.getBlue(), 255.0f);
        RenderStateManager.resetViewport();
        RenderStateManager.clearFrame();
        RenderStateManager.setTextureState(BlendState.DEFAULT);
        builder.begin(DrawMode.POSITION_COLOR, ShapeTables.positionFormat);
        builder.vertex((double) left, (double) bottom, 0.0).endVertex();
        builder.vertex((double) right, (double) bottom, 0.0).endVertex();
        builder.vertex((double) right, (double) top, 0.0).endVertex();
        builder.vertex((double) left, (double) top, 0.0).endVertex();
        pool.release();
        RenderStateManager.disableLogicOp();
        RenderStateManager.clearBuffers();
    }

    @Override
    public void setKeyed(char key, int modifiers) {
        // Only characters ForbiddenChars allows, and only when editable; going through insertText
        // applies the length limit and pattern.
        if (ForbiddenChars.isAllowed(key) && editable) {
            insertText(Character.toString(key));
        }
    }

    @Override
    public Dimensions computeMinSize() {
        return computeDefaultSize();
    }

    private int findWordFrom(int direction) {
        return findWordBoundary(direction, anchor);
    }

    private int findWordBoundary(int direction, int position) {
        return findWordBoundaryIn(direction, position, true);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public Dimensions computeDefaultSize() {
        return new Dimensions(width, bordered ? 20 : 12);
    }

    /**
     * space is the free room plus the selected length: with maxLength 32, a 30-character text and
     * 3 characters selected, space is 2 + 3 = 5, so at most 5 characters go in.
     */
    public void insertText(String text) {
        String result = "";
        text = ForbiddenChars.filter(text);
        int start = anchor < cursor ? anchor : cursor;
        int end = anchor < cursor ? cursor : anchor;
        int space = (maxLength - this.text.length()) - (start - end);
        int len = text.length();
        if (this.text.length() > 0) {
            result = result + this.text.substring(0, start);
        }
        if (space < text.length()) {
            result = result + text.substring(0, space);
            len = space;
        } else {
            result = result + text;
        }
        if (this.text.length() > 0 && end < this.text.length()) {
            result = result + this.text.substring(end);
        }
        // A rejected result is dropped whole, leaving text, caret and listeners untouched; on
        // success the caret lands at start + len and the selection collapses.
        if (pattern == null || pattern.matcher(result).matches()) {
            this.text = result;
            moveCursorBy((start - cursor) + len);
            notifyChange();
        }
    }

    public String getText() {
        return text;
    }

    /**
     * Skips the pattern, maxLength and onChange; it only clamps cursor, anchor and scrollOffset
     * into the new length.
     */
    public void setText(String text) {
        this.text = text;
        cursor = Math.min(cursor, text.length());
        anchor = Math.min(anchor, text.length());
        scrollOffset = Math.min(scrollOffset, text.length());
    }

    @Override
    public void render(PoseStack poseStack, double mouseX, double mouseY) {
        RenderStateManager.disableDepthTest();
        if (bordered) {
            int glow = (Integer) getProperty(LayoutProperty.FOCUS_GLOW_WIDTH);
            if (glow > 0) {
                DrawUtil.fillRectWithDepth(x - glow, y - glow, size.width + (glow * 2), size.height + (glow * 2),
                        (Color) getProperty(LayoutProperty.BORDER_FOCUSED_COLOR), -1.0f);
            }
            DrawUtil.fillRectWithDepth(x, y, size.width, size.height,
                    (Color) getProperty(LayoutProperty.BORDER_COLOR), -1.0f);
        }
        Color color = editable
                ? (Color) getProperty(LayoutProperty.TEXT_COLOR)
                : (Color) getProperty(LayoutProperty.TEXT_COLOR_UNFOCUSED);
        int relAnchor = anchor - scrollOffset;
        int relCursor = cursor - scrollOffset;
        String visible = state.font.trimString(text.substring(scrollOffset), size.width);
        boolean inView = relAnchor >= 0 && relAnchor <= visible.length();
        // Blinks with a 12-tick period, shown while (blinkTick / 6) is even, and only when focused
        // with the anchor inside the visible slice.
        boolean showCaret = focused && (blinkTick / 6) % 2 == 0 && inView;
        // A border insets the text 4 pixels and centres an 8-pixel line: at height 20 it starts 6
        // pixels down.
        int textX = bordered ? x + 4 : x;
        int textY = bordered ? y + ((size.height - 8) / 2) : y;
        int caretX = textX;
        int clampedCursor = Math.min(relCursor, visible.length());
        boolean shadow = (boolean) getProperty(LayoutProperty.TEXT_SHADOW);
        if (visible.length() > 0) {
            // Draws up to the anchor, or the whole slice when the anchor is out of view; the
            // returned x becomes the caret position.
            String prefix = inView ? visible.substring(0, relAnchor) : visible;
            caretX = state.font.drawStringShadowed(poseStack, prefix, textX, textY,
                    DrawUtil.toArgb(color), shadow);
        }
        // The underscore caret is used only at the end of text still shorter than maxLength;
        // otherwise a vertical bar is drawn.
        boolean atEnd = anchor >= text.length() && text.length() < maxLength;
        int mark = caretX;
        if (inView) {
            if (!atEnd) {
                caretX = mark - 1;
            }
        } else {
            // With the anchor off screen, the mark is pinned to the right edge when it lies past
            // the view, else to the left edge.
            mark = relAnchor > 0 ? textX + size.width : textX;
        }
        if (visible.length() > 0 && inView && relAnchor < visible.length()) {
            state.font.drawStringShadowed(poseStack, visible.substring(relAnchor), caretX, textY,
                    DrawUtil.toArgb(color), shadow);
        }
        if (showCaret) {
            if (!atEnd) {
                Objects.requireNonNull(state.font);
                int caretH = 9;
                InGameHud.fill(poseStack, mark, textY - 1, mark + 1, textY + 1 + caretH,
                        DrawUtil.toArgb((Color) getProperty(LayoutProperty.BORDER_FOCUSED_COLOR)));
            } else {
                state.font.drawStringShadowed(poseStack, "_", mark, textY,
                        DrawUtil.toArgb(color), shadow);
            }
        }
        // The selection spans from the mark to the x of the cursor, whose index is capped at the
        // slice length.
        if (clampedCursor != relAnchor) {
            int selEnd = textX + state.font.measureString(visible.substring(0, clampedCursor));
            Objects.requireNonNull(state.font);
            int caretH2 = 9;
            drawSelectionRect(mark, textY - 1, selEnd - 1, textY + 1 + caretH2);
        }
        RenderStateManager.enableAlpha();
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void visitThrows(double mouseX, double mouseY, MouseButton button) {
        if (button == MouseButton.LEFT && !DrawUtil.isPointInWidget(mouseX, mouseY, this)) {
            focused = false;
        }
    }

    @Override
    public void setRgb(int keyCode, int scanCode, int modifiers) {
        if (focused) {
            // Select all puts cursor at 0 and anchor at the end, selecting the whole text.
            if (Screen2.isSelectAll(keyCode)) {
                setCursor(0);
                anchor = text.length();
                return;
            }
            if (Screen2.isCopy(keyCode)) {
                Minecraft.getInstance().keyboardHandler.setClipboard(getSelectedText());
                return;
            }
            if (Screen2.isPaste(keyCode)) {
                if (editable) {
                    insertText(Minecraft.getInstance().keyboardHandler.getClipboard());
                    return;
                }
                return;
            }
            // Cut copies the selection even when not editable; only the removal through
            // insertText("") needs editable.
            if (Screen2.isCut(keyCode)) {
                Minecraft.getInstance().keyboardHandler.setClipboard(getSelectedText());
                if (editable) {
                    insertText("");
                    return;
                }
                return;
            }
            if (keyCode == 263) { // move the caret back
                if (Screen2.isShiftDown()) {
                    // Shift extends the selection by moving only cursor, a word at a time with
                    // Control; Control alone jumps a word from anchor and collapses the selection.
                    if (Screen2.isControlDown()) {
                        setCursor(findWordBoundary(-1, cursor));
                    } else {
                        setCursor(cursor - 1);
                    }
                } else if (Screen2.isControlDown()) {
                    resetSelection(findWordFrom(-1));
                } else {
                    moveCursorBy(-1);
                }
                return;
            } else if (keyCode == 259) { // delete before the caret
                if (editable) {
                    if (Screen2.isControlDown()) {
                        deleteWord(-1);
                    } else {
                        deleteRelative(-1);
                    }
                    notifyChange();
                }
                return;
            } else if (keyCode == 261) { // delete after the caret
                if (editable) {
                    if (Screen2.isControlDown()) {
                        deleteWord(1);
                        notifyChange();
                        return;
                    }
                    deleteRelative(1);
                    notifyChange();
                    return;
                }
                return;
            } else if (keyCode == 262) { // move the caret forward
                if (Screen2.isShiftDown()) {
                    if (Screen2.isControlDown()) {
                        setCursor(findWordBoundary(1, cursor));
                    } else {
                        setCursor(cursor + 1);
                    }
                } else if (Screen2.isControlDown()) {
                    resetSelection(findWordFrom(1));
                } else {
                    moveCursorBy(1);
                }
                return;
            } else if (keyCode == 269) { // jump to the end
                if (Screen2.isShiftDown()) {
                    setCursor(text.length());
                } else {
                    resetSelection(text.length());
                }
                return;
            } else if (keyCode == 268) { // jump to the start
                if (Screen2.isShiftDown()) {
                    setCursor(0);
                    return;
                }
                resetSelection(0);
                return;
            }
        }
    }

    /**
     * With a selection, removes it through insertText. Otherwise cuts between anchor and anchor +
     * offset: on "abcd" with anchor 2, offset -1 removes "b" and moves the caret to 1, while
     * offset 1 removes "c" and leaves it. Callers notify.
     */
    private void deleteRelative(int offset) {
        if (text.length() != 0) {
            if (cursor != anchor) {
                insertText("");
                return;
            }
            boolean backward = offset < 0;
            int start = backward ? anchor + offset : anchor;
            int end = backward ? anchor : anchor + offset;
            String joined = "";
            // A backspace at 0 gives start -1, so the whole text is kept and moveCursorBy clamps
            // the caret at 0; a forward delete at the end keeps the prefix and skips the suffix.
            if (start >= 0) {
                joined = text.substring(0, start);
            }
            if (end < text.length()) {
                joined = joined + text.substring(end);
            }
            text = joined;
            if (backward) {
                moveCursorBy(offset);
            }
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Turns the boundary from anchor into a signed offset: on "foo bar" with anchor 7 and
     * direction -1 the boundary is 4, so offset -3 removes "bar".
     */
    private void deleteWord(int direction) {
        if (text.length() != 0) {
            if (cursor != anchor) {
                insertText("");
                return;
            }
            deleteRelative(findWordFrom(direction) - anchor);
        }
    }

    /**
     * Clamps into the text, then sets anchor and cursor together so any selection collapses;
     * setCursor also updates the scroll.
     */
    public void resetSelection(int position) {
        anchor = position;
        anchor = MathUtils.clampInt(anchor, 0, text.length());
        setCursor(anchor);
    }
}
