/*
 * Carries two ints over the wire as VarInts. The reading constructor and addListener use the same
 * order, first then second. removeListener hands the packet to the listener by calling its
 * visitIntPairPacket3.
 */
package com.prisavo.client;

public final class IntPairPacket3 implements Listenable {
    private final int first;
    private final int second;

    public IntPairPacket3(int pFirst, int pSecond) {
        this.first = pFirst;
        this.second = pSecond;
    }

    public IntPairPacket3(ExtendedByteBuf pBuffer) {
        // The read order must match the write order in addListener, or the two values arrive
        // swapped.
        this.first = pBuffer.readVarInt();
        this.second = pBuffer.readVarInt();
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    @Override
    public void addListener(ExtendedByteBuf pBuffer) {
        pBuffer.writeVarInt(this.first);
        pBuffer.writeVarInt(this.second);
    }

    public void dispatch(MessageVisitor pHandler) {
        pHandler.visitIntPairPacket3(this);
    }

    @Override
    public void removeListener(ScreenHost pListener) {
        // The listener must be a MessageVisitor, or the cast throws ClassCastException.
        this.dispatch((MessageVisitor) pListener);
    }
}
