package com.prisavo.client;

public final class SetCompressionPacket implements Listenable {
    private final int value;

    public int getValue() {
        return this.value;
    }

    /**
     * The listener must be a GuiInputHandler; any other type fails the cast.
     */
    @Override
    public void removeListener(ScreenHost listener) {
        this.dispatch((GuiInputHandler) listener);
    }

    /**
     * Reads one VarInt, matching the single write in addListener.
     */
    public SetCompressionPacket(ExtendedByteBuf buf) {
        this.value = buf.readVarInt();
    }

    public SetCompressionPacket(int value) {
        this.value = value;
    }

    public void dispatch(GuiInputHandler handler) {
        handler.handleSetCompression(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.value);
    }
}
