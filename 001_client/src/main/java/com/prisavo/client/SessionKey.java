package com.prisavo.client;

/**
 * What a click on a profile slot does: nothing, edit the entry, or delete it.
 */
public enum SessionKey {
    NONE,
    EDIT,
    DELETE;
}
