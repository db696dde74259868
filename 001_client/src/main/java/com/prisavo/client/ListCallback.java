package com.prisavo.client;

import java.util.List;

/**
 * Listener that receives the list each time it is updated.
 */
public interface ListCallback {
    /**
     * Called with an updated list.
     *
     * @param items The updated list.
     */
    void onItemsUpdated(List items);
}
