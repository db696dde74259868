/*
 * Constant strings of decimal digits and ASCII letters; never instantiated.
 */
package com.prisavo.client;

public final class CharacterSets {
    public static final String DIGITS = "0123456789";
    public static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private CharacterSets() {
    }
}
