package com.prisavo.client;

/**
 * Keys of the client's search trees: the creative items by tag, the creative items by name and the
 * recipe book's recipes.
 */
public enum SearchTreeKey {
    PRIMARY,
    SECONDARY,
    TERTIARY
}
