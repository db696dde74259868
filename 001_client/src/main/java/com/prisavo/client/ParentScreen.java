package com.prisavo.client;

/**
 * A screen that hosts edit boxes (ScopedMenuItem) under one line of plain description text: a box
 * hosted here reads that line to the narrator after its own narration.
 */
public abstract class ParentScreen extends Screen2 {
    public final PlainTextComponent description;

    protected ParentScreen(TextNode title, String description) {
        super(title);
        this.description = new PlainTextComponent(description);
    }
}
