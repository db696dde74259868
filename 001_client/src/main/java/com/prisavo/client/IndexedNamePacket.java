/*
 * Carries an index and a name through an ExtendedByteBuf. The buffer constructor reads them in the
 * same order that addListener writes them: the index as a byte, then the name as a string. A null
 * source stores the empty string, and getName turns that back into null.
 */
package com.prisavo.client;

import java.util.Objects;

import javax.annotation.Nullable;

public final class IndexedNamePacket implements Listenable {
    private final int index;
    private final String name;

    public void accept(final EntityTypeVisitor ecsListener) {
        ecsListener.visit(this);
    }

    public IndexedNamePacket(int index, @Nullable final PayloadSource network) {
        this.index = index;
        if (network == null)
            this.name = "";
        else
            this.name = network.getName();
    }

    @Override
    public void addListener(final ExtendedByteBuf buffer) {
        buffer.writeByte(this.index);
        buffer.writeString(this.name);
    }

    public int getIndex() {
        return this.index;
    }

    @Nullable
    public String getName() {
        if (Objects.equals(this.name, ""))
            return null;
        else
            return this.name;
    }

    @Override
    public void removeListener(final ScreenHost listener) {
        // listener must also be an EntityTypeVisitor, or the cast throws ClassCastException.
        this.accept((EntityTypeVisitor) listener);
    }

    public IndexedNamePacket(final ExtendedByteBuf buffer) {
        this.index = buffer.readByte();
        // The name is read with a bound of 16.
        this.name = buffer.readBoundedString(16);
    }
}
