package com.prisavo.client;

/**
 * Puts text in display order, under the name the server list rows use: the language in use orders
 * it (Language.toOrdered), as the text renderer does.
 */
public final class TextFormatter {
    private static final TextFormatter INSTANCE = new TextFormatter();

    private TextFormatter() {
    }

    public static TextFormatter getInstance() {
        return INSTANCE;
    }

    public OrderedText toContents(TextBuilderResult text) {
        return Language.getInstance().toOrdered(text);
    }
}
