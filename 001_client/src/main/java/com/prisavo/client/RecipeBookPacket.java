package com.prisavo.client;

/**
 * A packet with no payload that any caller reads; it only reaches its handler.
 */
public final class RecipeBookPacket implements Listenable {
    public RecipeBookPacket() {
    }

    public RecipeBookPacket(ExtendedByteBuf buf) {
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // Throws ClassCastException if the handler is not a EntityTypeVisitor.
        ((EntityTypeVisitor) handler).visit(this);
    }
}
