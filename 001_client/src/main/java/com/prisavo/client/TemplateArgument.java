package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * One piece of a template line: plain text, or text that stands for a link. It reads as its text.
 */
public final class TemplateArgument {
    public final String text;
    @Nullable
    public final String link;

    private TemplateArgument(String text, @Nullable String link) {
        this.text = text;
        this.link = link;
    }

    public static TemplateArgument of(String text, String link) {
        return new TemplateArgument(text, link);
    }

    public static TemplateArgument ofText(String text) {
        return new TemplateArgument(text, null);
    }

    @Override
    public String toString() {
        return this.text;
    }
}
