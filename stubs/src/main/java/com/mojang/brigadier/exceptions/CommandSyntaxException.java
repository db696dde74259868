// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * A command error: its type, its message and, when known, the text and the cursor it points at.
 */
public class CommandSyntaxException extends Exception {
    /** How many characters before the cursor the context shows. */
    private static final int CONTEXT_LENGTH = 10;
    public static final BuiltInExceptions BUILT_IN_EXCEPTIONS = new BuiltInExceptions();

    private final CommandExceptionType type;
    private final Message message;
    private final String input;
    private final int cursor;

    public CommandSyntaxException(CommandExceptionType type, Message message) {
        this(type, message, null, -1);
    }

    public CommandSyntaxException(CommandExceptionType type, Message message, String input, int cursor) {
        super(message.getString());
        this.type = type;
        this.message = message;
        this.input = input;
        this.cursor = cursor;
    }

    /**
     * The message, followed by the position and the context when the error points into a text.
     */
    @Override
    public String getMessage() {
        String context = this.getContext();
        return context == null ? this.message.getString() : this.message.getString() + " at position " + this.cursor + ": " + context;
    }

    public Message getRawMessage() {
        return this.message;
    }

    /**
     * The text up to the cursor, cut to its last few characters, with a marker at the cursor; null
     * without a text.
     */
    public String getContext() {
        if (this.input == null || this.cursor < 0) {
            return null;
        }
        int end = Math.min(this.input.length(), this.cursor);
        int start = Math.max(0, end - CONTEXT_LENGTH);
        return (start > 0 ? "..." : "") + this.input.substring(start, end) + "<--[HERE]";
    }

    public CommandExceptionType getType() {
        return this.type;
    }

    public String getInput() {
        return this.input;
    }

    public int getCursor() {
        return this.cursor;
    }
}
