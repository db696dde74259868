/*
 * Network payload holding radius, count and spread. addListener writes them to an ExtendedByteBuf,
 * and the buffer constructor reads them back in the same order: float radius, var-int count, float
 * spread.
 */
package com.prisavo.client;

public final class SpreadConfig implements Listenable {
    private final int count;
    private final float spread;
    private final float radius;

    /**
     * The parameter names don't match the fields: centerDistance becomes radius, spreadRadius
     * becomes count and area becomes spread.
     */
    public SpreadConfig(float centerDistance, int spreadRadius, float area) {
        this.radius = centerDistance;
        this.count = spreadRadius;
        this.spread = area;
    }

    public int getCount() {
        return this.count;
    }

    public float getSpread() {
        return this.spread;
    }

    public void visitShape(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeFloat(this.radius);
        buf.writeVarInt(this.count);
        buf.writeFloat(this.spread);
    }

    public float getRadius() {
        return this.radius;
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must be an EntityTypeVisitor, or the cast throws ClassCastException.
        this.visitShape((EntityTypeVisitor) listener);
    }

    public SpreadConfig(ExtendedByteBuf buf) {
        this.radius = buf.readFloat();
        this.count = buf.readVarInt();
        this.spread = buf.readFloat();
    }
}
