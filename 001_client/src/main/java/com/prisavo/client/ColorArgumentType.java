package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

/**
 * Represents an argument type that accepts an identifying string for
 * a color, returning the corresponding {@link ChatColor} for this string.
 */
public final class ColorArgumentType implements ArgumentType<ChatColor> {
    /**
     * Arrays.asList is fixed-size, and the same list is returned on every getExamples call.
     */
    private static final Collection<String> examples = Arrays.asList("red", "green");
    /** An exception type indicating that the requested color was not known. */
    public static final DynamicCommandExceptionType invalidColorException = new DynamicCommandExceptionType((argHolder) ->
            new TranslatableComponent("argument.color.invalid", argHolder));

    /**
     * Represents an argument type that accepts an identifying string for
     * a color, returning the corresponding {@link ChatColor} for this string.
     */
    private ColorArgumentType() {}

    /**
     * Gets the color parsed for the named argument.
     *
     * @param context the command execution context
     * @param name the name of the argument from which to get a color
     *
     * @return the identified color
     */
    public static ChatColor getColor(CommandContext<?> context, String name) {
        // Brigadier throws IllegalArgumentException if no argument has this name or its value is
        // not a ChatColor.
        return context.getArgument(name, ChatColor.class);
    }

    /**
     * Parse the color input. If invalid, raise an exception.
     *
     * @param stringReader the string reader.
     * @return A {@link ChatColor} representation of the input.
     * @throws CommandSyntaxException if the input was invalid in any capacity
     */
    public ChatColor parse2(StringReader stringReader) throws CommandSyntaxException {
        // Reads only characters allowed in unquoted strings, so quoted input is not accepted here.
        // The reader is left after what was read.
        String string = stringReader.readUnquotedString();
        ChatColor chatColor;
        // The null check comes first. A name that resolves to a formatting entry is rejected just
        // like an unknown name.
        if ((chatColor = ChatColor.byName(string)) != null && !chatColor.isFormat()) {
            return chatColor;
        }
        // The error carries the raw text read, not a normalised name.
        throw invalidColorException.create(string);
    }

    /**
     * Delegates so both entry points share one parsing behaviour.
     */
    @Override
    public ChatColor parse(StringReader reader) throws CommandSyntaxException {
        return parse2(reader);
    }

    /**
     * Creates a new {@link ColorArgumentType}.
     *
     * @return a new color argument type of this interface
     */
    public static ColorArgumentType color() { return new ColorArgumentType(); }

    /**
     * Suggests color values based on the names of registered colors.
     *
     * @param commandContext the command execution context.
     * @param suggestionsBuilder the suggestions builder.
     * @return A listed collection of all applicable known colors.
     */
    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext commandContext, SuggestionsBuilder suggestionsBuilder) {
        // Suggestions come from ChatColor.listColors, not from the example list.
        return SuggestionProvider2.suggestIterable(ChatColor.listColors(true, false), suggestionsBuilder);
    }

    /**
     * Gets an example list of suggestions for colors, such as red and green.
     *
     * @return a collection of example colors.
     */
    @Override
    public Collection<String> getExamples() {
        return examples;
    }
}
