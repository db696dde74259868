/*
 * Carries one Difficulty, written to a buffer as a single byte id and rebuilt from one unsigned
 * byte through Difficulty.byId.
 */
package com.prisavo.client;

public final class TypeHolder implements Listenable
{
    private final Difficulty type;

    public TypeHolder(Difficulty type)
    {
        this.type = type;
    }

    public Difficulty getType()
    {
        return type;
    }

    public void dispatch(MessageVisitor msgs)
    {
        msgs.visitTypeHolder(this);
    }

    @Override
    public void removeListener(ScreenHost listener)
    {
        // Expects the listener to be a MessageVisitor; the cast throws otherwise.
        this.dispatch((MessageVisitor) listener);
    }

    @Override
    public void addListener(ExtendedByteBuf type)
    {
        type.writeByte(this.type.getId());
    }

    public TypeHolder(ExtendedByteBuf buf)
    {
        this.type = Difficulty.byId(buf.readUnsignedByte());
    }
}
