/*
 * Reads and writes Boolean values on an ExtendedByteBuf. The untyped DataContainer methods cast
 * their argument and pass it on to the typed ones. copy returns the same instance, since Boolean
 * values are immutable.
 */
package com.prisavo.client;

public final class BooleanSerializer implements DataContainer
{
    public void encode(final ExtendedByteBuf extendedByteBuf, final Boolean b) {
        extendedByteBuf.writeBoolean(b);
    }
    
    public Boolean identity(final Boolean b) {
        return b;
    }
    
    @Override
    public Object copy(final Object o) {
        return this.identity((Boolean)o);
    }
    
    @Override
    public Boolean read(final ExtendedByteBuf registryFriendlyByteBuf) {
        return registryFriendlyByteBuf.readBoolean();
    }
    
    @Override
    public void write(final ExtendedByteBuf extendedByteBuf, final Object o) {
        this.encode(extendedByteBuf, (Boolean)o);
    }
}
