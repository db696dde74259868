package com.prisavo.client;

/**
 * A change of the game's state for one player: the kind of change and its value.
 */
public final class StatusEffectInstance implements Listenable {
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_6 = 6;
    public static final int TYPE_9 = 9;
    public static final int IMMEDIATE_RESPAWN = 10;
    private final int type;
    private final float value;

    public StatusEffectInstance(int type, float value) {
        this.type = type;
        this.value = value;
    }

    public StatusEffectInstance(ExtendedByteBuf buf) {
        // Reads in the order addListener writes.
        this.type = buf.readUnsignedByte();
        this.value = buf.readFloat();
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeByte(this.type);
        buf.writeFloat(this.value);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        // The cast throws ClassCastException unless handler is an EntityTypeVisitor.
        this.handle((EntityTypeVisitor)handler);
    }

    public void handle(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }
}
