// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * A text argument: one word, a word or a quoted phrase, or all the rest of the line.
 */
public class StringArgumentType implements ArgumentType<String> {
    public enum StringType {
        SINGLE_WORD,
        QUOTABLE_PHRASE,
        GREEDY_PHRASE
    }

    private final StringType type;

    private StringArgumentType(StringType type) {
        this.type = type;
    }

    public static StringArgumentType word() {
        return new StringArgumentType(StringType.SINGLE_WORD);
    }

    public static StringArgumentType string() {
        return new StringArgumentType(StringType.QUOTABLE_PHRASE);
    }

    public static StringArgumentType greedyString() {
        return new StringArgumentType(StringType.GREEDY_PHRASE);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public StringType getType() {
        return this.type;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        switch (this.type) {
            case GREEDY_PHRASE: {
                String text = reader.getRemaining();
                reader.setCursor(reader.getTotalLength());
                return text;
            }
            case SINGLE_WORD:
                return reader.readUnquotedString();
            default:
                return reader.readString();
        }
    }

    /**
     * Puts text in double quotes, escaping quotes and backslashes, unless it can be read as it is.
     */
    public static String escapeIfRequired(String input) {
        for (int i = 0; i < input.length(); ++i) {
            if (!StringReader.isAllowedInUnquotedString(input.charAt(i))) {
                StringBuilder result = new StringBuilder("\"");
                for (int j = 0; j < input.length(); ++j) {
                    char c = input.charAt(j);
                    if (c == '"' || c == '\\') {
                        result.append('\\');
                    }
                    result.append(c);
                }
                return result.append('"').toString();
            }
        }
        return input;
    }

    @Override
    public String toString() {
        return "string(" + this.type + ")";
    }
}
