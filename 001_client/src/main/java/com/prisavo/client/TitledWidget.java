package com.prisavo.client;

/**
 * A list entry that has a title, the text that names the entry when it is selected.
 */
public abstract class TitledWidget extends CellShape {
    public abstract TextNode getTitle();
}
