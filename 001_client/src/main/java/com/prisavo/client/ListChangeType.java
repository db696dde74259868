/*
 * Enum that names whether an entry was added or removed; it has no behaviour of its own.
 */
package com.prisavo.client;

public enum ListChangeType {
    ADD,
    REMOVE;

}
