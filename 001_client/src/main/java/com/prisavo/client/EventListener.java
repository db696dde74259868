/*
 * Callback contract on top of ListLookup with three void hooks: open, each incoming message, and
 * close.
 */
package com.prisavo.client;

public interface EventListener extends ListLookup {
    void onOpen();
    void onMessage(Object message);
    void onClose();
}
