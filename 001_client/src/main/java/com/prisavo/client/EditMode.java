package com.prisavo.client;

/**
 * What the mouse rests on in a list editor: nothing, a move arrow or a remove button.
 */
public enum EditMode {
    NONE,
    ARROW,
    REMOVE
}
