package com.prisavo.client;

/**
 * Two small values, each sent as one byte: a slot and a flag.
 */
public final class PairBytePacket implements Listenable {
    private final int slot;
    private final int flag;

    public PairBytePacket(int slot, int flag) {
        this.slot = slot;
        this.flag = flag;
    }

    public PairBytePacket(ExtendedByteBuf buf) {
        this.slot = buf.readByte();
        this.flag = buf.readByte();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeByte(this.slot);
        buf.writeByte(this.flag);
    }

    public int getSlot() {
        return this.slot;
    }

    public int getFlag() {
        return this.flag;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        ((MessageVisitor) listener).visitPairBytePacket(this);
    }
}
