/*
 * Contract with an item getter, an item setter and a slot setter.
 */
package com.prisavo.client;

public interface ItemHolder2 {
    PlayerAction getItem();
    void setItem(StateListener2 item);
    void setSlot(ExtendedByteBuf type);
}
