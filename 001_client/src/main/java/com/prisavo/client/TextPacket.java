package com.prisavo.client;

/**
 * A line of text sent by the client.
 */
public final class TextPacket implements Listenable {
    private final String text;

    public TextPacket(ExtendedByteBuf buf) {
        // Reads the one string that addListener writes.
        this.text = buf.readString();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeString(this.text);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is a MessageVisitor.
        this.handle((MessageVisitor)handler);
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitTextPacket(this);
    }
}
