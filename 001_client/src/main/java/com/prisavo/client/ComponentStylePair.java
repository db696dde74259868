/*
 * Immutable pairing of a text node with a WidgetVisitor, both held in public final fields.
 */
package com.prisavo.client;

public final class ComponentStylePair {
    public final TextNode component;
    public final WidgetVisitor style;

    public ComponentStylePair(TextNode component, WidgetVisitor style) {
        this.component = component;
        this.style = style;
    }
}
