package com.prisavo.client;

/**
 * Tells a client which entity its camera follows (the player itself, or the entity it spectates),
 * named by the entity's id as a VarInt.
 */
public final class SetCameraPacket implements Listenable {
    private final int cameraId;

    public SetCameraPacket(Entity entity) {
        this.cameraId = entity.getId();
    }

    public SetCameraPacket(ExtendedByteBuf buf) {
        // Reads the one VarInt that addListener writes.
        this.cameraId = buf.readVarInt();
    }

    public int getCameraId() {
        return this.cameraId;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.cameraId);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor) handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
