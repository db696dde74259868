package com.prisavo.client;

/**
 * The column of the chunk that the client drops.
 */
public final class ChunkUnloadPacket implements Listenable {
    private final ColumnPos pos;

    public ChunkUnloadPacket(int x, int z) {
        this.pos = new ColumnPos(x, z);
    }

    public ChunkUnloadPacket(ExtendedByteBuf buf) {
        // Reads the one chunk position that addListener writes.
        this.pos = buf.readChunkPos();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeChunkPos(this.pos);
    }

    public ColumnPos getPos() {
        return this.pos;
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
