/*
 * A packet that carries which hand is used. The hand is written to the buffer as an enum and read
 * back the same way, and handling passes it to the listener's remove method.
 */
package com.prisavo.client;

public final class InteractPacket implements ItemHolder2{
    private final HandSlot hand;

    @Override
    public void setSlot(ExtendedByteBuf buf) {
        buf.writeEnum(this.hand);
    }

    InteractPacket(ExtendedByteBuf buf) {
        this.hand = (HandSlot)buf.readEnum(HandSlot.class);
    }

    @Override
    public PlayerAction getItem() {
        return PlayerAction.INTERACT;
    }

    public InteractPacket(HandSlot hand) {
        this.hand = hand;
    }

    @Override
    public void setItem(StateListener2 listener) {
        listener.remove(this.hand);
    }
}
