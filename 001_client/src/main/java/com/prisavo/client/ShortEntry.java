/*
 * A message holding an int id, which it writes to and reads from the buffer with writeShort and
 * readShort. removeListener casts its listener to MessageVisitor and hands itself to
 * visitShortEntry.
 */
package com.prisavo.client;

/**
 * Message carrying a single short value.
 */
public final class ShortEntry implements Listenable {
    private final int id;

    @Override
    public void removeListener(ScreenHost listener) {
        // Throws ClassCastException if the listener is not a MessageVisitor.
        acceptVisitor((MessageVisitor) listener);
    }

    public void acceptVisitor(MessageVisitor visitor) {
        visitor.visitShortEntry(this);
    }

    public ShortEntry(int id) {
        this.id = id;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeShort(id);
    }

    public ShortEntry(ExtendedByteBuf buf) {
        id = buf.readShort();
    }

    public int getId() {
        return id;
    }
}
