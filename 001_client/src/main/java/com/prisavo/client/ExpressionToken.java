package com.prisavo.client;

/**
 * Holder pairing a TokenKind with a name; toString gives only the name.
 */
public final class ExpressionToken {
    private String name;
    private TokenKind key;

    public TokenKind getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public ExpressionToken(TokenKind key, String name) {
        this.key = key;
        this.name = name;
    }
}
