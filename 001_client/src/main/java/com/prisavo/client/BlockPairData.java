package com.prisavo.client;

/**
 * A block pair update, sent in the play state. No caller reads its fields, so it carries its payload as the bytes
 * read, and writes them back unchanged.
 */
public final class BlockPairData implements Listenable {
    private final byte[] payload;

    public BlockPairData(ExtendedByteBuf buf) {
        this.payload = new byte[buf.readableBytes()];
        buf.readBytes(this.payload);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeBytes(this.payload);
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
