package com.prisavo.client;

/**
 * A play packet that its listener visits; no caller reads or sets a field of it, so it carries none.
 */
public final class WorldBorderPacket implements Listenable {
    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor)handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
    }

    public WorldBorderPacket(ExtendedByteBuf buf) {
    }

    public WorldBorderPacket() {
    }
}
