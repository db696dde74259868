package com.prisavo.client;

/**
 * Tells the client that its player has entered combat; it carries no payload.
 */
public final class CombatEnterPacket implements Listenable {
    public CombatEnterPacket() {
    }

    public CombatEnterPacket(ExtendedByteBuf buf) {
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
