/*
 * Message holding one int, written and read as a single var-int, and handled by passing it to an
 * EntityTypeVisitor.
 */
package com.prisavo.client;

public final class ValueNode implements Listenable {
    private final int value;
    public ValueNode(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    /**
     * The host must also implement EntityTypeVisitor, or the cast throws ClassCastException.
     */
    @Override
    public void removeListener(ScreenHost host) {
        this.accept((EntityTypeVisitor)host);
    }
    public void accept(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
    /**
     * Reads the one var-int that addListener writes.
     */
    public ValueNode(ExtendedByteBuf buf) {
        this.value = buf.readVarInt();
    }
    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.value);
    }
}
