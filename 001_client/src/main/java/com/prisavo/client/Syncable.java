package com.prisavo.client;

import java.util.List;

/**
 * A slider that brings the tooltip lines of the setting it changes.
 */
public interface Syncable {
    List getItems();
}
