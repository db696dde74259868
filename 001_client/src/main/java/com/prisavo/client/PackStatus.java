package com.prisavo.client;

/**
 * How a pack's format stands against the game's: empty when it fits, otherwise with a text telling why not.
 */
public interface PackStatus {
    /** True when nothing is wrong with the pack's format. */
    boolean isEmpty();

    /** The text shown for the pack's format state. */
    TextNode getDefault();

    /**
     * The text of the confirmation asked before a pack whose format does not fit is turned on
     * (SelectableListEntry): the text of the format state.
     */
    default TextNode getMessage() {
        return this.getDefault();
    }
}
