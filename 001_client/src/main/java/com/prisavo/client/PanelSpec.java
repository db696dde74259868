/*
 * An immutable message carrying a panel's width, height and two boolean states. It can be written
 * to a byte buffer, rebuilt from one and dispatched to a MessageVisitor. The wire layout is two
 * floats followed by one flag byte, and the buffer constructor must read them in the same order
 * addListener writes them.
 */
package com.prisavo.client;

public final class PanelSpec implements Listenable {
    /**
     * OPEN_FLAG and LIT_FLAG are separate bits, so both booleans pack into a single byte.
     */
    private static final int OPEN_FLAG = 1;
    private final float width;
    private final boolean open;
    private static final int LIT_FLAG = 2;
    private final float height;
    private final boolean lit;

    @Override
    public void removeListener(final ScreenHost listener) {
        // Throws ClassCastException unless the listener is a MessageVisitor.
        this.visitSelf((MessageVisitor)listener);
    }

    /**
     * This is double dispatch: the visitor gets this exact type through visitPanelSpec.
     */
    public void visitSelf(final MessageVisitor clientPacketHandler) {
        clientPacketHandler.visitPanelSpec(this);
    }

    public PanelSpec(final float width, final float height, final boolean open, final boolean lit) {
        this.width = width;
        this.height = height;
        this.open = open;
        this.lit = lit;
    }

    public boolean isLit() {
        return this.lit;
    }

    @Override
    public void addListener(final ExtendedByteBuf buffer) {
        buffer.writeFloat(this.width);
        buffer.writeFloat(this.height);
        // For example, open and lit give 1 | 2 = 3, while lit alone gives 2.
        byte flagByte = 0;
        if (this.open) {
            flagByte |= OPEN_FLAG;
        }
        if (this.lit) {
            flagByte |= LIT_FLAG;
        }
        buffer.writeByte(flagByte);
    }

    public PanelSpec(final ExtendedByteBuf packetBuffer) {
        this.width = packetBuffer.readFloat();
        this.height = packetBuffer.readFloat();
        final byte byte1 = packetBuffer.readByte();
        // Each flag is read by masking its own bit, so any other set bits are ignored; for
        // example, a byte of 7 reads as open and lit.
        this.open = ((byte1 & OPEN_FLAG) > 0);
        this.lit = ((byte1 & LIT_FLAG) > 0);
    }

    public boolean isOpen() {
        return this.open;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }
}
