/*
 * Pairs an index with a block position and moves them over an ExtendedByteBuf. The index goes as a
 * var-int and then the position, and the buffer constructor reads them back in that same order.
 * removeListener casts the listener to a MessageVisitor, which gets the record through
 * visitIndexedPosition.
 */
package com.prisavo.client;

public final class IndexedPosition implements Listenable {
    private final BlockPos position;
    private final int index;

    @Override
    public void removeListener(ScreenHost listener) {
        visit((MessageVisitor) listener);
    }

    public int getIndex() {
        return index;
    }

    public void visit(MessageVisitor handler) {
        handler.visitIndexedPosition(this);
    }

    public BlockPos getPosition() {
        return position;
    }

    public IndexedPosition(ExtendedByteBuf buffer) {
        index = buffer.readVarInt();
        position = buffer.readBlockPos();
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeVarInt(index);
        buffer.writeBlockPos(position);
    }

    public IndexedPosition(int idx, BlockPos pos) {
        index = idx;
        position = pos;
    }
}
