package com.prisavo.client;

/**
 * Opens a container of an entity: the container id, its size and the entity's id.
 */
public final class ContainerSyncPacket implements Listenable {
    private final int containerId;
    private final int size;
    private final int entityId;

    public ContainerSyncPacket(int containerId, int size, int entityId) {
        this.containerId = containerId;
        this.size = size;
        this.entityId = entityId;
    }

    public ContainerSyncPacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.containerId = buf.readUnsignedByte();
        this.size = buf.readVarInt();
        this.entityId = buf.readInt();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeByte(this.containerId);
        buf.writeVarInt(this.size);
        buf.writeInt(this.entityId);
    }

    /**
     * The server sends it to the client, whose listener opens the entity's inventory screen.
     */
    @Override
    public void removeListener(ScreenHost handler) {
        ((EntityTypeVisitor) handler).visit(this);
    }

    public int getContainerId() {
        return this.containerId;
    }

    public int getSize() {
        return this.size;
    }

    public int getEntityId() {
        return this.entityId;
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitContainerSyncPacket(this);
    }
}
