// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Function;

/**
 * Reads command text from a cursor: words, quoted strings and numbers. A failed read throws with
 * the text and the cursor where the bad token starts.
 */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public StringReader(StringReader other) {
        this.string = other.string;
        this.cursor = other.cursor;
    }

    public String getString() {
        return this.string;
    }

    public int getCursor() {
        return this.cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getTotalLength() {
        return this.string.length();
    }

    public int getRemainingLength() {
        return this.string.length() - this.cursor;
    }

    public String getRemaining() {
        return this.string.substring(this.cursor);
    }

    public boolean canRead(int length) {
        return this.cursor + length <= this.string.length();
    }

    public boolean canRead() {
        return this.canRead(1);
    }

    public char peek() {
        return this.string.charAt(this.cursor);
    }

    public char peek(int offset) {
        return this.string.charAt(this.cursor + offset);
    }

    public char read() {
        return this.string.charAt(this.cursor++);
    }

    public void skip() {
        ++this.cursor;
    }

    public void skipWhitespace() {
        while (this.canRead() && Character.isWhitespace(this.peek())) {
            this.skip();
        }
    }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
            || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private static boolean isNumberPart(char c) {
        return c >= '0' && c <= '9' || c == '.' || c == '-';
    }

    /**
     * Reads the run of number characters and converts it; an empty run or one that does not
     * convert leaves the cursor at the start of the run.
     */
    private <T> T readNumber(Function<String, T> convert, SimpleCommandExceptionType expected, DynamicCommandExceptionType invalid) throws CommandSyntaxException {
        int start = this.cursor;
        while (this.canRead() && isNumberPart(this.peek())) {
            this.skip();
        }
        String number = this.string.substring(start, this.cursor);
        if (number.isEmpty()) {
            throw expected.createWithContext(this);
        }
        try {
            return convert.apply(number);
        } catch (NumberFormatException e) {
            this.cursor = start;
            throw invalid.createWithContext(this, number);
        }
    }

    public int readInt() throws CommandSyntaxException {
        return this.readNumber(Integer::parseInt, CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedInt(), CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidInt());
    }

    public long readLong() throws CommandSyntaxException {
        return this.readNumber(Long::parseLong, CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedLong(), CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidLong());
    }

    public float readFloat() throws CommandSyntaxException {
        return this.readNumber(Float::parseFloat, CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedFloat(), CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidFloat());
    }

    public double readDouble() throws CommandSyntaxException {
        return this.readNumber(Double::parseDouble, CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedDouble(), CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidDouble());
    }

    public String readUnquotedString() {
        int start = this.cursor;
        while (this.canRead() && isAllowedInUnquotedString(this.peek())) {
            this.skip();
        }
        return this.string.substring(start, this.cursor);
    }

    /**
     * Reads a string in the quotes at the cursor, double or single; a backslash escapes the quote
     * in use or a backslash.
     */
    private String readQuotedString() throws CommandSyntaxException {
        char quote = this.read();
        StringBuilder result = new StringBuilder();
        while (this.canRead()) {
            char c = this.read();
            if (c == '\\') {
                if (!this.canRead()) {
                    break;
                }
                char escaped = this.read();
                if (escaped != quote && escaped != '\\') {
                    this.cursor -= 1;
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerInvalidEscape().createWithContext(this, String.valueOf(escaped));
                }
                result.append(escaped);
            } else if (c == quote) {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedEndOfQuote().createWithContext(this);
    }

    public String readString() throws CommandSyntaxException {
        if (this.canRead() && (this.peek() == '"' || this.peek() == '\'')) {
            return this.readQuotedString();
        }
        return this.readUnquotedString();
    }

    public void expect(char c) throws CommandSyntaxException {
        if (!this.canRead() || this.peek() != c) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.readerExpectedSymbol().createWithContext(this, String.valueOf(c));
        }
        this.skip();
    }
}
