package com.prisavo.client;

/**
 * An effect on an entity: the entity's id, the effect's id, its amplifier and duration, and its
 * ambient, particle and icon flags as bits 1, 2 and 4 of one byte.
 */
public final class EntityEffectPacket implements Listenable {
    private final int entityId;
    private final int effectId;
    private final byte amplifier;
    private final int duration;
    private final byte flags;

    public EntityEffectPacket(int entityId, MobEffectInstance effect) {
        this.entityId = entityId;
        this.effectId = MobEffect.getIdFor(effect.getEffect());
        this.amplifier = (byte)(effect.getAmplifier() & 255);
        this.duration = effect.getDuration();
        byte flags = 0;
        if (effect.getAmbient()) {
            flags |= 1;
        }
        if (effect.getShowParticles()) {
            flags |= 2;
        }
        if (effect.getShowIcon()) {
            flags |= 4;
        }
        this.flags = flags;
    }

    public EntityEffectPacket(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.entityId = buf.readVarInt();
        this.effectId = buf.readVarInt();
        this.amplifier = buf.readByte();
        this.duration = buf.readVarInt();
        this.flags = buf.readByte();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.entityId);
        buf.writeVarInt(this.effectId);
        buf.writeByte(this.amplifier);
        buf.writeVarInt(this.duration);
        buf.writeByte(this.flags);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public int getEntityId() {
        return this.entityId;
    }

    public int getEffectId() {
        return this.effectId;
    }

    public byte getAmplifier() {
        return this.amplifier;
    }

    public int getDuration() {
        return this.duration;
    }

    public boolean isAmbient() {
        return (this.flags & 1) == 1;
    }

    public boolean showsParticles() {
        return (this.flags & 2) == 2;
    }

    public boolean showsIcon() {
        return (this.flags & 4) == 4;
    }
}
