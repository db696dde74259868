/*
 * Indexed get and set of int values, plus their count.
 */
package com.prisavo.client;

public interface IntContainer {
    int get(int area);

    void set(int area, int value);

    int size();
}
