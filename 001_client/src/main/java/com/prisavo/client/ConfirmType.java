package com.prisavo.client;

/**
 * What kind of question a ConfirmScreen asks: its text heads the screen, in its colour, and is
 * read out before the title and message.
 */
public enum ConfirmType {
    DEFAULT(ComponentFactory.EMPTY, 16777215),
    // The code gives no text or colour for a warning; this plain word, in the screen's white.
    WARNING(new PlainTextComponent("Warning"), 16777215);

    public final TextNode text;
    public final int color;

    ConfirmType(TextNode text, int color) {
        this.text = text;
        this.color = color;
    }
}
