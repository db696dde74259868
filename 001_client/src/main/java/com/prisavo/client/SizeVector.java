/*
 * Carries three integer sizes and writes them to a buffer as x, y, z ints; the buffer constructor
 * reads them back in that same order, so the two must change together. removeListener hands this
 * object to the listener's visit, so the listener must also be an EntityTypeVisitor or the cast
 * throws ClassCastException.
 */
package com.prisavo.client;

public final class SizeVector implements Listenable{
    private final int sizeX;
    private final int sizeZ;
    private final int sizeY;

    public int getSizeZ() {
        return sizeZ;
    }

    @Override
    public void addListener(ExtendedByteBuf packetBuffer) {
        packetBuffer.writeInt(sizeX);
        packetBuffer.writeInt(sizeY);
        packetBuffer.writeInt(sizeZ);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        accept((EntityTypeVisitor)listener);
    }

    public SizeVector(ExtendedByteBuf packetBuffer) {
        sizeX = packetBuffer.readInt();
        sizeY = packetBuffer.readInt();
        sizeZ = packetBuffer.readInt();
    }

    public int getSizeY() {
        return sizeY;
    }

    public int getSizeX() {
        return sizeX;
    }

    public SizeVector(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
    }

    public void accept(EntityTypeVisitor entityTypeVisitor) {
        entityTypeVisitor.visit(this);
    }
}
