/*
 * Holds one string capped at 256 characters, writes it to a buffer in addListener and hands itself
 * to a visitor in removeListener.
 */
package com.prisavo.client;

public final class BoundedStringPacket implements Listenable {
    private final String text;
    private static final int MAX_LENGTH = 256;

    public BoundedStringPacket(String text) {
        if (text.length() > MAX_LENGTH) {
            // A 300-character text keeps only characters 0 to 255; a null text throws at the
            // length() check above.
            text = text.substring(0, 256);
        }
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public void accept(MessageVisitor visitor) {
        visitor.handleBoundedStringPacket(this);
    }

    @Override // com.prisavo.client.Listenable
    public void removeListener(ScreenHost handler) {
        accept((MessageVisitor) handler);
    }

    @Override // com.prisavo.client.Listenable
    public void addListener(ExtendedByteBuf buf) {
        buf.writeString(this.text);
    }

    public BoundedStringPacket(ExtendedByteBuf buf) {
        // Reads with the same 256 bound that the string constructor enforces.
        this.text = buf.readBoundedString(256);
    }
}
