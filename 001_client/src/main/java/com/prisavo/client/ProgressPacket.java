/*
 * Carries a progress float with two counts, ticks and total, which are written and read through
 * the buffer in matching order.
 */
package com.prisavo.client;

public final class ProgressPacket implements Listenable {
    private final int ticks;
    private final int total;
    private final float progress;

    public float getProgress() {
        return this.progress;
    }

    /**
     * activeRecipe is stored as ticks and endRecipe as total.
     */
    public ProgressPacket(float progress, int activeRecipe, int endRecipe) {
        this.progress = progress;
        this.ticks = activeRecipe;
        this.total = endRecipe;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        this.dispatch((EntityTypeVisitor) listener);
    }

    public int getTicks() {
        return this.ticks;
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeFloat(this.progress);
        // On the wire total comes before ticks, the reverse of the constructor's argument order;
        // the buffer constructor reads in this same order.
        buf.writeVarInt(this.total);
        buf.writeVarInt(this.ticks);
    }

    public ProgressPacket(ExtendedByteBuf buf) {
        this.progress = buf.readFloat();
        this.total = buf.readVarInt();
        this.ticks = buf.readVarInt();
    }

    public void dispatch(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public int getTotal() {
        return this.total;
    }
}
