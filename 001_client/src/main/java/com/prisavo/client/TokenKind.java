package com.prisavo.client;

/**
 * The kinds of token in a model expression. A token starts with a character of its kind's first
 * set and goes on while the next character is in the kind's following set; a kind with an empty
 * following set gives one-character tokens.
 */
public enum TokenKind {
    /**
     * Names of functions, variables and model parts, which may name members ("body.rx") and paths
     * ("a:b:c").
     */
    IDENTIFIER("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_0123456789.:"),
    NUMBER("0123456789.", "0123456789."),
    /**
     * The operator signs of ScriptFunction; the following set makes the two-character ones (&&,
     * ||, >=, <=, ==, !=).
     */
    OPERATOR("+-*/%!&|<>=", "&|="),
    COMMA(",", ""),
    BRACKET_OPEN("(", ""),
    BRACKET_CLOSE(")", "");

    private final String firstChars;
    private final String nextChars;

    TokenKind(String firstChars, String nextChars) {
        this.firstChars = firstChars;
        this.nextChars = nextChars;
    }

    /**
     * The kind whose tokens may start with the character, or null when none may.
     */
    public static TokenKind fromChar(char ch) {
        for (TokenKind kind : values()) {
            if (kind.firstChars.indexOf(ch) >= 0) {
                return kind;
            }
        }

        return null;
    }

    public boolean accepts(char ch) {
        return this.nextChars.indexOf(ch) >= 0;
    }
}
