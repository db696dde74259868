/*
 * Callback interface that receives the item container whose contents changed.
 */
package com.prisavo.client;

public interface ChangeListener {
    void onChange(ItemContainer inventory);
}
