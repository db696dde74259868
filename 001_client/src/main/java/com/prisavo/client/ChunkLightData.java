package com.prisavo.client;

public final class ChunkLightData implements Listenable {
    private static final int FLAG_BIT_2 = 2;
    private final byte blockLight;
    private final byte skyLight;
    private static final int FLAG_BIT_4 = 4;
    private final int height;
    private static final int FLAG_BIT_1 = 1;
    private final int position;

    private final byte flags;


    public int getPosition() {
        return position;
    }

    /**
     * The listener must also be an EntityTypeVisitor, or the cast fails.
     */
    @Override
    public void removeListener(ScreenHost packetListener) {
        accept((EntityTypeVisitor) packetListener);
    }

    /**
     * Read order must match addListener: varint, byte, byte, varint, byte.
     */
    public ChunkLightData(ExtendedByteBuf extendedByteBuf) {
        position = extendedByteBuf.readVarInt();
        blockLight = extendedByteBuf.readByte();
        skyLight = extendedByteBuf.readByte();
        height = extendedByteBuf.readVarInt();
        flags = extendedByteBuf.readByte();
    }

    public boolean hasSecondFlag() {
        boolean isSecondFlag = false;
        if ((flags & FLAG_BIT_2) == FLAG_BIT_2) {
            isSecondFlag = true;
        }
        return isSecondFlag;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void addListener(ExtendedByteBuf extendedByteBuf) {
        extendedByteBuf.writeVarInt(this.position);
        extendedByteBuf.writeByte(this.blockLight);
        extendedByteBuf.writeByte(this.skyLight);
        extendedByteBuf.writeVarInt(this.height);
        extendedByteBuf.writeByte(flags);
    }

    public void accept(EntityTypeVisitor entityTypeVisitor) {
        entityTypeVisitor.visit(this);
    }

    /**
     * True for the value 32767, whether capped by the constructor or read that way.
     */
    public boolean isMaxHeight() {
        boolean isMax = false;
        if (height == Short.MAX_VALUE) {
            isMax = true;
        }
        return isMax;
    }

    public boolean hasThirdFlag() {
        boolean isThirdFlag = false;
        if ((flags & FLAG_BIT_4) == FLAG_BIT_4) {
            isThirdFlag = true;
        }
        return isThirdFlag;
    }

    public byte getBlockLight() {
        return blockLight;
    }

    public boolean hasFirstFlag() {
        boolean isFirstFlag = false;
        if ((flags & FLAG_BIT_1) == FLAG_BIT_1) {
            isFirstFlag = true;
        }
        return isFirstFlag;
    }

    public byte getSkyLight() {
        return skyLight;
    }

    /**
     * blockLight holds the effect id and skyLight the amplifier, each cut to its low 8 bits;
     * height is the duration capped at Short.MAX_VALUE (32767).
     */
    public ChunkLightData(int i, MobEffectInstance mobEffectInstance) {
        this.position = i;
        this.blockLight = (byte) (MobEffect.getIdFor(mobEffectInstance.getEffect()) & 255);
        this.skyLight = (byte) (mobEffectInstance.getAmplifier() & 255);
        if (mobEffectInstance.getDuration() > Short.MAX_VALUE) {
            this.height = Short.MAX_VALUE;
        } else {
            this.height = mobEffectInstance.getDuration();
        }

        // i is reused to gather flags: 1 ambient, 2 particles, 4 icon, so ambient with icon gives
        // 5.
        i = 0;
        if (mobEffectInstance.getAmbient()) {
            i = (byte) (i | FLAG_BIT_1);
        }

        if (mobEffectInstance.getShowParticles()) {
            i = (byte) (i | FLAG_BIT_2);
        }

        if (mobEffectInstance.getShowIcon()) {
            i = (byte) (i | FLAG_BIT_4);
        }

        this.flags = (byte) i;
    }
}
