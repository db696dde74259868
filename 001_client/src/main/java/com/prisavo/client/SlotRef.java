/*
 * Holds an entity's int id and a flag byte. They are written as an int and then a byte, and the
 * buffer constructor reads them back in that same order. resolve looks the id up in a level and
 * may return null.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SlotRef implements Listenable {
    private final int slot;
    private final byte flags;

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeInt(this.slot);
        buf.writeByte(this.flags);
    }

    public SlotRef(Entity entity, byte b) {
        this.slot = entity.getId();
        this.flags = b;
    }

    public SlotRef(ExtendedByteBuf buf) {
        this.slot = buf.readInt();
        this.flags = buf.readByte();
    }

    @Nullable
    public Entity resolve(Level level) {
        return level.getEntity(this.slot);
    }

    public byte getFlags() {
        return this.flags;
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException for a handler that is not an EntityTypeVisitor.
        this.visit((EntityTypeVisitor) handler);
    }
}
