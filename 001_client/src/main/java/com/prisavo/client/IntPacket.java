/*
 * Carries one int, written by addListener with writeVarInt and read back by the buffer constructor
 * with readVarInt in the same way. removeListener routes the packet to visitIntPacket by casting
 * the host to MessageVisitor.
 */
package com.prisavo.client;

public final class IntPacket
    implements Listenable
{
    private final int value;

    public void dispatchTo(MessageVisitor visitor) {
        visitor.visitIntPacket(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.value);
    }

    public IntPacket(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public IntPacket(ExtendedByteBuf buf) {
        this.value = buf.readVarInt();
    }

    @Override
    public void removeListener(ScreenHost host) {
        this.dispatchTo((MessageVisitor)host);
    }

}
