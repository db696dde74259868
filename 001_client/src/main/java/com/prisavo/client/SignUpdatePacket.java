/*
 * Network message with a block position and exactly four sign lines. The lines are written and
 * read in the same order, and the message dispatches itself to a message visitor.
 */
package com.prisavo.client;

public final class SignUpdatePacket implements Listenable {

    public BlockPos getPosition() {
        return this.position;
    }

    private final BlockPos position;

    public String[] getLines() {
        // Returns the internal array, so changes made by a caller alter the packet's lines.
        return this.lines;
    }

    private final String[] lines;

    private static final int MAX_LINE_LENGTH = 384;

    public SignUpdatePacket(BlockPos blockPos, String string, String string2, String string3, String string4) {
        this.position = blockPos;
        this.lines = new String[]{string, string2, string3, string4};
    }

    public SignUpdatePacket(ExtendedByteBuf packetBuffer) {
        this.position = packetBuffer.readBlockPos();
        this.lines = new String[4];

        int n = 0;
        while (n < 4) {
            // Each incoming line is bounded to MAX_LINE_LENGTH (384). The write side uses
            // writeString with no explicit bound.
            this.lines[n] = packetBuffer.readBoundedString(MAX_LINE_LENGTH);
            ++n;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeBlockPos(this.position);

        int n = 0;
        while (n < 4) {
            buf.writeString(this.lines[n]);
            ++n;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeListener(ScreenHost b) {
        // The host must also be a MessageVisitor, or the cast fails.
        this.handle((MessageVisitor)b);
    }

    public void handle(MessageVisitor a) {
        a.handleSignUpdate(this);

    }
}
