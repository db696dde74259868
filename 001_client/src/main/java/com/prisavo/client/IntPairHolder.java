/*
 * Message holding two ints, written and read as two var-ints with first before second; handling it
 * passes it to a MessageVisitor's visitIntPairHolder.
 */
package com.prisavo.client;

public final class IntPairHolder implements Listenable {
    private final int second;
    private final int first;
    public void accept(MessageVisitor visitor) {
        visitor.visitIntPairHolder(this);
    }
    public IntPairHolder(int first,int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    /**
     * The host must also implement MessageVisitor, or the cast throws ClassCastException.
     */
    @Override
    public void removeListener(ScreenHost host) {
        this.accept((MessageVisitor)host);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.first);
        buf.writeVarInt(this.second);
    }

    public int getSecond() {
        return second;
    }

    /**
     * Reads in the same order addListener writes, first then second, so the two fields round-trip
     * unchanged.
     */
    public IntPairHolder(ExtendedByteBuf buf) {
        this.first = buf.readVarInt();
        this.second = buf.readVarInt();
    }
}
