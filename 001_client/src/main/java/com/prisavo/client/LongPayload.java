package com.prisavo.client;

public final class LongPayload
    implements Listenable
{
    private final long value;

    /**
     * Writes the value as one 8-byte long. The buffer constructor must read it back the same way.
     */
    @Override
    public void addListener(final ExtendedByteBuf buf)
    {
        buf.writeLong(this.value);
    }

    public LongPayload(final ExtendedByteBuf buf)
    {
        this.value = buf.readLong();
    }

    public LongPayload(final long value)
    {
        this.value = value;
    }

    public void acceptVisitor(final PacketNode visitor)
    {
        visitor.handlePing(this);
    }

    public long getValue()
    {
        return this.value;
    }

    @Override
    public void removeListener(final ScreenHost host)
    {
        // The host must be the status listener (a PacketNode, as for the status request), or the
        // cast throws ClassCastException.
        this.acceptVisitor((PacketNode)host);
    }
}
