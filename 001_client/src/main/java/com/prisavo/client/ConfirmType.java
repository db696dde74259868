package com.prisavo.client;

/**
 * What kind of question a ConfirmScreen asks; its text is read out before the title and message.
 */
public enum ConfirmType {
    DEFAULT(ComponentFactory.EMPTY),
    // The code gives no text for a warning; this plain word is read out before it.
    WARNING(new PlainTextComponent("Warning"));

    public final TextNode text;

    ConfirmType(TextNode text) {
        this.text = text;
    }
}
