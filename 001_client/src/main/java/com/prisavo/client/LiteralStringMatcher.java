/*
 * Matches only strings exactly equal to the stored literal, which is also its key; withSuffix
 * yields null, and a null value throws.
 */
package com.prisavo.client;

public final class LiteralStringMatcher extends Identifier {
    private String literal;

    public LiteralStringMatcher(String literal) {
        super();
        this.literal = literal;
    }

    @Override
    public String withSuffix(String suffix) {
        return null;
    }

    @Override
    public String getKey() {
        return this.literal;
    }

    @Override
    public boolean isValid(String value) {
        return value.equals(this.literal);
    }
}
