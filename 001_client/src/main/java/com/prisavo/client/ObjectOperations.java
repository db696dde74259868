package com.prisavo.client;

/**
 * Turns the result of looking at a block that may be one half of a pair into a value: one for
 * both halves, one for a single block, or the empty value when there is none.
 */
public interface ObjectOperations {
    Object combine(Object first, Object second);

    Object finish(Object single);

    Object empty();
}
