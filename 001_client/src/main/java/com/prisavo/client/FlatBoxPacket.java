package com.prisavo.client;

/**
 * An entity's move without its rotation: the entity id, the change of x, y and z as fixed-point
 * shorts, and whether it stands on the ground. Wire form: varint id, three shorts, boolean.
 */
public final class FlatBoxPacket implements Listenable {
    private final int entityId;
    private final short dx;
    private final short dy;
    private final short dz;
    private final boolean onGround;

    public FlatBoxPacket(int entityId, short dx, short dy, short dz, boolean onGround) {
        this.entityId = entityId;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.onGround = onGround;
    }

    public FlatBoxPacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.dx = buf.readShort();
        this.dy = buf.readShort();
        this.dz = buf.readShort();
        this.onGround = buf.readBoolean();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeShort(this.dx);
        buf.writeShort(this.dy);
        buf.writeShort(this.dz);
        buf.writeBoolean(this.onGround);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor) handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public short getDx() {
        return this.dx;
    }

    public short getDy() {
        return this.dy;
    }

    public short getDz() {
        return this.dz;
    }

    public boolean isOnGround() {
        return this.onGround;
    }
}
