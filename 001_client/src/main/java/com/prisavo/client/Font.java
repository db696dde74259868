package com.prisavo.client;

/**
 * The advance of one character in a style, as the text wrapper measures it.
 */
@FunctionalInterface
public interface Font {
    float getWidth(int codePoint, Style style);
}
