/*
 * Carries an x and z origin with a text component and moves them over an ExtendedByteBuf.
 * addListener writes x as a var-int, z as a fixed int and then the component, and the buffer
 * constructor reads them back in that same order, so changing one side breaks the other.
 * removeListener passes the record to an EntityTypeVisitor through visit. The PairReader
 * constructor takes x from the reader's key id and z from its origin.
 */
package com.prisavo.client;

public final class BlockStateRecord implements Listenable {
    private final int originX;

    public int getOriginZ() {
        return originZ;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        visit((EntityTypeVisitor) listener);
    }

    private final int originZ;

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public BlockStateRecord(int x, int z, TextNode text) {
        originX = x;
        originZ = z;
        state = text;
    }

    @Override
    public boolean isSticky() {
        return true;
    }

    private final TextNode state;

    public int getOriginX() {
        return originX;
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeVarInt(originX);
        buffer.writeInt(originZ);
        buffer.writeComponent(state);
    }

    public TextNode getState() {
        return state;
    }

    /**
     * x here is the reader key's id, not a block coordinate taken from the reader.
     */
    public BlockStateRecord(PairReader reader, TextNode text) {
        this(reader.getKey().getId(), reader.getOriginZ(), text);
    }

    public BlockStateRecord(ExtendedByteBuf buffer) {
        originX = buffer.readVarInt();
        originZ = buffer.readInt();
        state = buffer.readComponent();
    }
}
