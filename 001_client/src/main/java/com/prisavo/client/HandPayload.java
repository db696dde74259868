package com.prisavo.client;

/**
 * Interaction with an entity at a point on it: the point, then the hand.
 */
public final class HandPayload implements ItemHolder2 {
    private final HandSlot hand;
    private final Vector3 location;

    public HandPayload(HandSlot hand, Vector3 location) {
        this.hand = hand;
        this.location = location;
    }

    HandPayload(ExtendedByteBuf buf) {
        this.location = new Vector3(buf.readFloat(), buf.readFloat(), buf.readFloat());
        this.hand = buf.readEnum(HandSlot.class);
    }

    @Override
    public PlayerAction getItem() {
        return PlayerAction.INTERACT_AT;
    }

    @Override
    public void setItem(StateListener2 listener) {
        listener.update(this.hand, this.location);
    }

    @Override
    public void setSlot(ExtendedByteBuf buf) {
        buf.writeFloat((float)this.location.x);
        buf.writeFloat((float)this.location.y);
        buf.writeFloat((float)this.location.z);
        buf.writeEnum(this.hand);
    }
}
