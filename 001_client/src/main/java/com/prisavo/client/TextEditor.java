package com.prisavo.client;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Edits a text that lives elsewhere, read and written through the getter and setter: a cursor and
 * a selection anchor, typing, deleting, moving and the clipboard. A change is written only when the
 * validator accepts the new text.
 */
public final class TextEditor {
    private final Supplier<String> getter;
    private final Consumer<String> setter;
    private final Supplier<String> clipboardGetter;
    private final Consumer<String> clipboardSetter;
    private final Predicate<String> validator;
    private int cursor;
    private int selectionAnchor;

    public TextEditor(Supplier<String> getter, Consumer<String> setter, Supplier<String> clipboardGetter, Consumer<String> clipboardSetter, Predicate<String> validator) {
        this.getter = getter;
        this.setter = setter;
        this.clipboardGetter = clipboardGetter;
        this.clipboardSetter = clipboardSetter;
        this.validator = validator;
    }

    public static String readClipboard(Minecraft minecraft) {
        return ForbiddenChars.filter(minecraft.keyboardHandler.getClipboard().replaceAll("\\r", ""));
    }

    public static void writeClipboard(Minecraft minecraft, String text) {
        minecraft.keyboardHandler.setClipboard(text);
    }

    public static Supplier<String> createClipboardGetter(Minecraft minecraft) {
        return () -> readClipboard(minecraft);
    }

    public static Consumer<String> createClipboardSetter(Minecraft minecraft) {
        return text -> writeClipboard(minecraft, text);
    }

    public int getCursor() {
        return this.cursor;
    }

    public int getSelectionAnchor() {
        return this.selectionAnchor;
    }

    public boolean hasSelection() {
        return this.cursor != this.selectionAnchor;
    }

    /**
     * Moves the cursor; without keepSelection the anchor follows it, so nothing stays selected.
     */
    public void setCursor(int pos, boolean keepSelection) {
        this.cursor = clamp(pos, this.getter.get().length());
        if (!keepSelection) {
            this.selectionAnchor = this.cursor;
        }
    }

    public void setCursorToEnd() {
        this.setCursor(this.getter.get().length(), false);
    }

    /**
     * Starts the cursor afresh at the end of the text, with no selection: the text behind the
     * getter may be another one now (a book's new page).
     */
    public void resetBlink() {
        this.setCursorToEnd();
    }

    public void setSelection(int start, int end) {
        int length = this.getter.get().length();
        this.selectionAnchor = clamp(start, length);
        this.cursor = clamp(end, length);
    }

    public void selectAll() {
        this.setSelection(0, this.getter.get().length());
    }

    /**
     * Replaces the selection, or puts the text in at the cursor, and moves the cursor behind it.
     */
    public void insert(String text) {
        String current = this.getter.get();
        int start = Math.min(this.cursor, this.selectionAnchor);
        int end = Math.max(this.cursor, this.selectionAnchor);
        String changed = new StringBuilder(current).replace(start, end, text).toString();
        if (this.validator.test(changed)) {
            this.setter.accept(changed);
            this.cursor = this.selectionAnchor = Math.min(start + text.length(), changed.length());
        }
    }

    /**
     * Types one character when it is allowed in text; false for one that is not.
     */
    public boolean insertChar(char c) {
        if (!ForbiddenChars.isAllowed(c)) {
            return false;
        }
        this.insert(Character.toString(c));
        return true;
    }

    /**
     * Deletes the selection, or the given number of characters after the cursor (before it when
     * negative).
     */
    public void deleteChars(int count) {
        if (this.hasSelection()) {
            this.insert("");
            return;
        }
        String current = this.getter.get();
        int other = offsetByCodePoints(current, this.cursor, count);
        int start = Math.min(this.cursor, other);
        int end = Math.max(this.cursor, other);
        if (start != end) {
            String changed = current.substring(0, start) + current.substring(end);
            if (this.validator.test(changed)) {
                this.setter.accept(changed);
                this.cursor = this.selectionAnchor = start;
            }
        }
    }

    public void moveCursorHorizontal(int count, boolean keepSelection) {
        this.setCursor(offsetByCodePoints(this.getter.get(), this.cursor, count), keepSelection);
    }

    public void copy() {
        this.clipboardSetter.accept(this.getSelectedText());
    }

    public void cut() {
        this.clipboardSetter.accept(this.getSelectedText());
        this.insert("");
    }

    public void paste() {
        this.insert(this.clipboardGetter.get());
    }

    /**
     * Handles the editing keys: select all, copy, paste and cut, backspace and delete, left and
     * right (shift keeps the selection), home and end. False for any other key.
     */
    public boolean keyPressed(int keyCode) {
        if (Screen2.isSelectAll(keyCode)) {
            this.selectAll();
        } else if (Screen2.isCopy(keyCode)) {
            this.copy();
        } else if (Screen2.isPaste(keyCode)) {
            this.paste();
        } else if (Screen2.isCut(keyCode)) {
            this.cut();
        } else if (keyCode == 259) {
            this.deleteChars(-1);
        } else if (keyCode == 261) {
            this.deleteChars(1);
        } else if (keyCode == 262) {
            this.moveCursorHorizontal(1, Screen2.isShiftDown());
        } else if (keyCode == 263) {
            this.moveCursorHorizontal(-1, Screen2.isShiftDown());
        } else if (keyCode == 268) {
            this.setCursor(0, Screen2.isShiftDown());
        } else if (keyCode == 269) {
            this.setCursor(this.getter.get().length(), Screen2.isShiftDown());
        } else {
            return false;
        }
        return true;
    }

    private String getSelectedText() {
        String current = this.getter.get();
        int length = current.length();
        int start = clamp(Math.min(this.cursor, this.selectionAnchor), length);
        int end = clamp(Math.max(this.cursor, this.selectionAnchor), length);
        return current.substring(start, end);
    }

    private static int clamp(int pos, int length) {
        return Math.max(0, Math.min(pos, length));
    }

    /**
     * The index count code points away from pos, stopping at either end of the text.
     */
    private static int offsetByCodePoints(String text, int pos, int count) {
        int index = clamp(pos, text.length());
        for (int i = 0; i < Math.abs(count); ++i) {
            if (count > 0) {
                if (index >= text.length()) {
                    break;
                }
                index += Character.charCount(text.codePointAt(index));
            } else {
                if (index <= 0) {
                    break;
                }
                index -= Character.charCount(text.codePointBefore(index));
            }
        }
        return index;
    }
}
