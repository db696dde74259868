/*
 * Carries one string with no length cap: the buffer constructor reads it, addListener writes it
 * back, and removeListener casts the handler to MessageVisitor and calls handleStringPacket.
 */
package com.prisavo.client;

public final class StringPacket implements Listenable {
    private final String text;

    public String getText() {
        return this.text;
    }

    public void accept(MessageVisitor visitor) {
        visitor.handleStringPacket(this);
    }

    @Override // com.prisavo.client.Listenable
    public void removeListener(ScreenHost handler) {
        accept((MessageVisitor) handler);
    }

    @Override // com.prisavo.client.Listenable
    public void addListener(ExtendedByteBuf buf) {
        buf.writeString(this.text);
    }

    public StringPacket(ExtendedByteBuf buf) {
        this.text = buf.readString();
    }

    public StringPacket(String text) {
        this.text = text;
    }
}
