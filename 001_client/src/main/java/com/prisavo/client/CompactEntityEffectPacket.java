/*
 * Carries one status effect for an entity in a compact form. The form has the entity id and
 * duration as var-ints, the effect id and amplifier as single bytes, and three boolean options
 * packed into a flag byte. The buffer constructor and addListener must keep the same field order,
 * or reads will misalign. The effect-instance constructor narrows ids and durations to fit this
 * layout.
 */
package com.prisavo.client;

public final class CompactEntityEffectPacket implements Listenable {
    /**
     * The flag bits are 1 for ambient, 2 for particles and 4 for icon; for example, an ambient
     * effect with an icon and no particles stores 5.
     */
    private static final int FLAG_SHOW_PARTICLES = 2;
    private final byte effectId;
    private final byte amplifier;
    private static final int FLAG_SHOW_ICON = 4;
    private final int duration;
    private static final int FLAG_AMBIENT = 1;
    private final int entityId;

    private final byte flags;


    public int getEntityId() {
        return entityId;
    }

    /**
     * Casts the listener to EntityTypeVisitor, so a listener of any other type fails with
     * ClassCastException.
     */
    @Override
    public void removeListener(ScreenHost packetListener) {
        accept((EntityTypeVisitor) packetListener);
    }

    public CompactEntityEffectPacket(ExtendedByteBuf extendedByteBuf) {
        entityId = extendedByteBuf.readVarInt();
        effectId = extendedByteBuf.readByte();
        amplifier = extendedByteBuf.readByte();
        duration = extendedByteBuf.readVarInt();
        flags = extendedByteBuf.readByte();
    }

    public boolean showsParticles() {
        boolean isSecondFlag = false;
        if ((flags & FLAG_SHOW_PARTICLES) == FLAG_SHOW_PARTICLES) {
            isSecondFlag = true;
        }
        return isSecondFlag;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void addListener(ExtendedByteBuf extendedByteBuf) {
        extendedByteBuf.writeVarInt(this.entityId);
        extendedByteBuf.writeByte(this.effectId);
        extendedByteBuf.writeByte(this.amplifier);
        extendedByteBuf.writeVarInt(this.duration);
        extendedByteBuf.writeByte(flags);
    }

    public void accept(EntityTypeVisitor entityTypeVisitor) {
        entityTypeVisitor.visit(this);
    }

    /**
     * True exactly when the duration was capped, since the effect-instance constructor turns any
     * longer duration, say 40000 ticks, into 32767.
     */
    public boolean isMaxDuration() {
        boolean isMax = false;
        if (duration == Short.MAX_VALUE) {
            isMax = true;
        }
        return isMax;
    }

    public boolean showsIcon() {
        boolean isThirdFlag = false;
        if ((flags & FLAG_SHOW_ICON) == FLAG_SHOW_ICON) {
            isThirdFlag = true;
        }
        return isThirdFlag;
    }

    public byte getEffectId() {
        return effectId;
    }

    public boolean isAmbient() {
        boolean isFirstFlag = false;
        if ((flags & FLAG_AMBIENT) == FLAG_AMBIENT) {
            isFirstFlag = true;
        }
        return isFirstFlag;
    }

    public byte getAmplifier() {
        return amplifier;
    }

    /**
     * effectId and amplifier are cut to their low 8 bits; duration is capped at Short.MAX_VALUE
     * (32767).
     */
    public CompactEntityEffectPacket(int i, MobEffectInstance mobEffectInstance) {
        this.entityId = i;
        this.effectId = (byte) (MobEffect.getIdFor(mobEffectInstance.getEffect()) & 255);
        this.amplifier = (byte) (mobEffectInstance.getAmplifier() & 255);
        if (mobEffectInstance.getDuration() > Short.MAX_VALUE) {
            this.duration = Short.MAX_VALUE;
        } else {
            this.duration = mobEffectInstance.getDuration();
        }

        // The parameter i is reused as the flag accumulator once the entity id has been stored.
        i = 0;
        if (mobEffectInstance.getAmbient()) {
            i = (byte) (i | FLAG_AMBIENT);
        }

        if (mobEffectInstance.getShowParticles()) {
            i = (byte) (i | FLAG_SHOW_PARTICLES);
        }

        if (mobEffectInstance.getShowIcon()) {
            i = (byte) (i | FLAG_SHOW_ICON);
        }

        this.flags = (byte) i;
    }
}
