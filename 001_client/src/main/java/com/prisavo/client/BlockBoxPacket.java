package com.prisavo.client;

/**
 * An entity's move with its rotation: the entity id, the change of x, y and z as fixed-point
 * shorts, the yaw and pitch as bytes, and whether it stands on the ground. Wire form: varint id,
 * three shorts, two bytes, boolean.
 */
public final class BlockBoxPacket implements Listenable {
    private final int entityId;
    private final short dx;
    private final short dy;
    private final short dz;
    private final byte yaw;
    private final byte pitch;
    private final boolean onGround;

    public BlockBoxPacket(int entityId, short dx, short dy, short dz, byte yaw, byte pitch, boolean onGround) {
        this.entityId = entityId;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }

    public BlockBoxPacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.dx = buf.readShort();
        this.dy = buf.readShort();
        this.dz = buf.readShort();
        this.yaw = buf.readByte();
        this.pitch = buf.readByte();
        this.onGround = buf.readBoolean();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeShort(this.dx);
        buf.writeShort(this.dy);
        buf.writeShort(this.dz);
        buf.writeByte(this.yaw);
        buf.writeByte(this.pitch);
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

    public byte getYaw() {
        return this.yaw;
    }

    public byte getPitch() {
        return this.pitch;
    }

    public boolean isOnGround() {
        return this.onGround;
    }
}
