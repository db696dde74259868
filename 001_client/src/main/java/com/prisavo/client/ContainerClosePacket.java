package com.prisavo.client;

/**
 * Tells the client that the server closed the menu with this container id.
 */
public final class ContainerClosePacket implements Listenable {
    private final int containerId;

    public ContainerClosePacket(int containerId) {
        this.containerId = containerId;
    }

    public ContainerClosePacket(ExtendedByteBuf buf) {
        // Must read exactly what addListener writes.
        this.containerId = buf.readUnsignedByte();
    }

    public int getContainerId() {
        return this.containerId;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeByte(this.containerId);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor) handler);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
