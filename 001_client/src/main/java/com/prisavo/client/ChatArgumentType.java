/*
 * Brigadier argument type that reads chat input into a SelectorTemplate by calling
 * SelectorTemplate.parse with true, and turns a parsed argument back into text. getMessage fetches
 * the template by argument name and resolves it against the command source, passing whether that
 * source has permission level 2.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Collection;

public final class ChatArgumentType implements ArgumentType {
    private static final Collection EXAMPLES;
    
    public Object parse(final StringReader stringReader) throws CommandSyntaxException {
        return this.parseChat(stringReader);
    }
    
    public SelectorTemplate parseChat(final StringReader reader) throws CommandSyntaxException {
        return SelectorTemplate.parse(reader, true);
    }
    
    public static ChatArgumentType create() {
        return new ChatArgumentType();
    }
    
    public static TextNode getMessage(final CommandContext context, final String name) throws CommandSyntaxException {
        return ((SelectorTemplate)context.getArgument(name, (Class)SelectorTemplate.class)).resolveText((CommandSourceStack)context.getSource(), ((CommandSourceStack)context.getSource()).hasPermission(2));
    }
    
    public Collection getExamples() {
        return ChatArgumentType.EXAMPLES;
    }
    
    static {
        // Sample inputs returned by getExamples, mixing plain text with selectors such as @e and
        // @p.
        EXAMPLES = Arrays.asList("Hello world!", "foo", "@e", "Hello @p :)");
    }
}
