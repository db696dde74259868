/*
 * Menu contract: tick, validity check, open, close, and its contents.
 */
package com.prisavo.client;

public interface MenuHandler {

    void tick();

    boolean isValid();

    void open();

    void close();

    ProfilerSection getContents();
}
