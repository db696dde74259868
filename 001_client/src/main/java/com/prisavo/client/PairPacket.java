package com.prisavo.client;

/**
 * A packet with no payload that any caller reads; it only reaches its handler.
 */
public final class PairPacket implements Listenable {
    public PairPacket() {
    }

    public PairPacket(ExtendedByteBuf buf) {
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // Throws ClassCastException if the handler is not a MessageVisitor.
        ((MessageVisitor) handler).visitPairPacket(this);
    }
}
