package com.prisavo.client;

public final class SyncPacket
        implements Listenable {
    private final int value;
    private final int index;
    private final int slot;

    public int getSlot() {
        return this.slot;
    }

    public void accept(EntityTypeVisitor packetListener) {
        packetListener.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf friendlyByteBuf) {
        friendlyByteBuf.writeByte(this.slot);
        friendlyByteBuf.writeVarInt(this.index);
        friendlyByteBuf.writeInt(this.value);
    }

    @Override
    public void removeListener(ScreenHost screenHost) {
        this.accept((EntityTypeVisitor) screenHost);
    }

    public SyncPacket(ExtendedByteBuf friendlyByteBuf) {
        this.slot = friendlyByteBuf.readUnsignedByte();
        this.index = friendlyByteBuf.readVarInt();
        this.value = friendlyByteBuf.readInt();
    }

    public int getValue() {
        return this.value;
    }

    public int getIndex() {
        return this.index;
    }

    public SyncPacket(int n, int n2, int n3) {
        this.slot = n;
        this.index = n2;
        this.value = n3;
    }
}
