package com.prisavo.client;

/**
 * A text input joined with the suffix shown after it (JoinedComponent is its input box). While the
 * input holds text and there is no suffix, the narrator reads SEPARATOR after the input.
 */
public final class ComponentDefinition {
    // Plain text: the code gives no words for it, so a translation key of its own is taken.
    public static final TextNode SEPARATOR = new TranslatableComponent("narration.component.separator");
    public final EditBox input;
    public final String suffix;

    public ComponentDefinition(EditBox input, String suffix) {
        this.input = input;
        this.suffix = suffix;
    }
}
