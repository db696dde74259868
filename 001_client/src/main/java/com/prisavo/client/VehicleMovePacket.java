package com.prisavo.client;

/**
 * Snapshot of an entity's position and facing. On the wire it is three doubles for X, Y and Z,
 * then pitch and yaw as floats.
 */
public final class VehicleMovePacket implements Listenable {
    private final double posZ;
    private final float yaw;
    private final float pitch;
    private final double posX;
    private final double posY;

    public VehicleMovePacket(Entity entity) {
        this.posX = entity.getX();
        this.posY = entity.getY();
        this.posZ = entity.getZ();
        this.pitch = entity.getPitch();
        this.yaw = entity.getYaw();
    }

    public double getPosZ() {
        return this.posZ;
    }

    public float getPitch() {
        return this.pitch;
    }

    public float getYaw() {
        return this.yaw;
    }

    public double getPosX() {
        return this.posX;
    }

    /**
     * The read order here must match addListener exactly. Swapping pitch and yaw on only one side
     * would swap them at the receiver.
     */
    public VehicleMovePacket(ExtendedByteBuf buf) {
        this.posX = buf.readDouble();
        this.posY = buf.readDouble();
        this.posZ = buf.readDouble();
        this.pitch = buf.readFloat();
        this.yaw = buf.readFloat();
    }

    public double getPosY() {
        return this.posY;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeDouble(this.posX);
        buf.writeDouble(this.posY);
        buf.writeDouble(this.posZ);
        buf.writeFloat(this.pitch);
        buf.writeFloat(this.yaw);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must be a MessageVisitor; any other ScreenHost throws
        // ClassCastException.
        this.visitPose((MessageVisitor) listener);
    }

    public void visitPose(MessageVisitor visitor) {
        visitor.visitVehicleMovePacket(this);
    }
}
