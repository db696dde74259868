/*
 * Pairs a byte kind with a ResourceLocation taken from a SlotProvider's network, writing both to a
 * buffer in the order its buffer constructor reads them. Visiting goes through a cast of the host
 * to EntityTypeVisitor.
 */
package com.prisavo.client;

public final class KeyedPayload implements Listenable
{
    private final ResourceLocation data;
    private final int kind;

    public KeyedPayload(int kind, SlotProvider provider)
    {
        this.kind = kind;
        this.data = provider.getNetwork();
    }

    public KeyedPayload(ExtendedByteBuf buffer)
    {
        this.kind = buffer.readByte();
        this.data = buffer.readResourceLocation();
    }

    @Override
    public void addListener(ExtendedByteBuf buffer)
    {
        // The kind byte goes first and the ResourceLocation second, mirroring the reading
        // constructor.
        buffer.writeByte(kind);
        buffer.writeResourceLocation(data);
    }

    @Override
    public void removeListener(ScreenHost b)
    {
        visitWith((EntityTypeVisitor) b);
    }

    public void visitWith(EntityTypeVisitor visitor)
    {
        visitor.visit(this);
    }

    public int getKind()
    {
        return kind;
    }

    public ResourceLocation getData()
    {
        return data;
    }
}
