package com.prisavo.client;

/**
 * The owner of a FilteredTextField, which decides which typed characters the field takes.
 */
public interface CharFilter {
    /**
     * Whether the character may be typed into text with the cursor at the given position.
     */
    boolean allows(String text, char typed, int cursor);

    /** Asks the owner; the field's own check goes through here. */
    static boolean isCharAllowed(CharFilter owner, String text, char typed, int cursor) {
        return owner.allows(text, typed, cursor);
    }
}
