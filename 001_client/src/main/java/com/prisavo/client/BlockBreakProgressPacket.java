package com.prisavo.client;

/**
 * Message carrying an index, a block position and a flags byte.
 */
public final class BlockBreakProgressPacket implements Listenable {
    private final int flags;
    private final BlockPos state;
    private final int index;

    @Override
    public void addListener(ExtendedByteBuf buf) {
        // Write order must match the reading constructor (index, position, flags); changing only
        // one side misreads every later field.
        buf.writeVarInt(index);
        buf.writeBlockPos(state);
        buf.writeByte(flags);
    }

    public int getIndex() {
        return index;
    }

    public BlockBreakProgressPacket(ExtendedByteBuf buf) {
        index = buf.readVarInt();
        state = buf.readBlockPos();
        // Read unsigned, so flags always come back in 0 to 255.
        flags = buf.readUnsignedByte();
    }

    public BlockPos getState() {
        return state;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // Throws ClassCastException if the listener is not an EntityTypeVisitor.
        acceptDetail((EntityTypeVisitor) listener);
    }

    public int getFlags() {
        return flags;
    }

    public BlockBreakProgressPacket(int index, BlockPos state, int flags) {
        this.index = index;
        this.state = state;
        this.flags = flags;
    }

    public void acceptDetail(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
