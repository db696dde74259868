package com.prisavo.client;

/**
 * Gives the text that stands for a value.
 */
public interface TextDescriber {
    String describe(Object value);
}
