/*
 * Carries one long, which addListener writes with writeLong and the buffer constructor reads back
 * with readLong. removeListener passes the packet to onEntityChange on the host.
 */
package com.prisavo.client;

public final class LongPacket
    implements Listenable
{
    private final long value;

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeLong(this.value);
    }

    public void dispatchTo(ClientStatusListener listener) {
        listener.onEntityChange(this);
    }

    @Override
    public void removeListener(ScreenHost host) {
        // The cast assumes the host is also a ClientStatusListener.
        this.dispatchTo((ClientStatusListener)host);
    }

    public LongPacket(long value) {
        this.value = value;
    }

    public long getValue() {
        return this.value;
    }

    /**
     * Must stay in step with addListener, reading exactly the one long it writes.
     */
    public LongPacket(ExtendedByteBuf buf) {
        this.value = buf.readLong();
    }

}
