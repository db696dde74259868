package com.prisavo.client;

import java.util.function.UnaryOperator;

public interface TextBuilder
        extends TextNode
{
    default TextBuilder addText(String text) {
        return this.append(new PlainTextComponent(text));
    }

    TextBuilder append(TextNode sibling);

    /**
     * Hands the text one more argument: a text looked up by key (TranslatableComponent) takes it
     * as its next argument; any other text shows it after itself.
     */
    default TextBuilder withArg(Object arg) {
        return this.append(arg instanceof TextNode ? (TextNode) arg : new PlainTextComponent(String.valueOf(arg)));
    }

    default TextBuilder addStyle(Style style) {
        // Merges the given style with the current one and stores the result, so earlier styling is
        // kept.
        this.setComponent(style.mergeWith(this.getStyle()));
        return this;
    }

    default TextBuilder addModifier(ChatColor format) {
        this.setComponent(this.getStyle().applyFormatOnly(format));
        return this;
    }

    default TextBuilder addModifiers(ChatColor... formats) {
        this.setComponent(this.getStyle().applyFormats(formats));
        return this;
    }

    TextBuilder setComponent(Style style);

    default TextBuilder withStyle(ChatColor format) {
        return this.addModifier(format);
    }

    default TextBuilder withStyle(ChatColor... formats) {
        return this.addModifiers(formats);
    }

    default TextBuilder withStyle(UnaryOperator<Style> operator) {
        return this.transform(operator);
    }

    /**
     * The operator maps the current style to the new one.
     */
    default TextBuilder transform(UnaryOperator<Style> operator) {
        this.setComponent(operator.apply(this.getStyle()));
        return this;
    }
}
