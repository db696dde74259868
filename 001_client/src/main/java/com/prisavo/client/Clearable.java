package com.prisavo.client;

/**
 * Something whose contents can be emptied at once.
 */
public interface Clearable {
    void dispose();
}
