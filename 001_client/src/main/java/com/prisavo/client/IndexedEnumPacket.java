/*
 * Carries an entity id and a MobEffect. The id is written as a var-int and the effect as one
 * unsigned byte holding its numeric id, and the receiver looks the entity up by that id in a
 * level.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Packet carrying an entity id and an optional MobEffect value.
 */
public final class IndexedEnumPacket implements Listenable {
    private final MobEffect state;
    private final int index;

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor)handler);
    }

    public IndexedEnumPacket(int i, MobEffect b) {
        this.index = i;
        this.state = b;
    }

    @Nullable
    public MobEffect getState() {
        return this.state;
    }

    public IndexedEnumPacket(ExtendedByteBuf buf) {
        this.index = buf.readVarInt();
        // The read order must match the writes in addListener: the var-int index first, then the
        // effect byte.
        this.state = MobEffect.byId(buf.readUnsignedByte());
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.index);
        buf.writeByte(MobEffect.getIdFor(this.state));
    }

    @Nullable
    public Entity resolve(Level level) {
        // Returns null when the level holds no entity with this id.
        return level.getEntity(this.index);
    }
}
