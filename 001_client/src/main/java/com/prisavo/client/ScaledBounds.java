/*
 * Holds a resource location, a MobType, a position and two floats, read from and written to an
 * ExtendedByteBuf in the same field order. The position is kept as ints scaled by 8, so it travels
 * at a resolution of 1/8 and the getters divide it back.
 */
package com.prisavo.client;

public final class ScaledBounds implements Listenable {

    private final ResourceLocation level;
    private final MobType owner;
    private final int x;
    private final int y;
    private final int z;
    private final float speed;
    private final float width;

    public static final float SCALE = 8.0F;

    public ScaledBounds(final ResourceLocation name, final MobType owner, final Vector3 position, final float speed, final float width) {
        this.level = name;
        this.owner = owner;
        // The cast truncates toward zero: 1.3 becomes 10, read back as 1.25, and -1.3 becomes -10,
        // read back as -1.25.
        this.x = (int)(position.x * 8.0);
        this.y = (int)(position.y * 8.0);
        this.z = (int)(position.z * 8.0);
        this.speed = speed;
        this.width = width;
    }

    public ScaledBounds(final ExtendedByteBuf buffer) {
        this.level = buffer.readResourceLocation();
        this.owner = buffer.readEnum(MobType.class);
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.speed = buffer.readFloat();
        this.width = buffer.readFloat();
    }

    public ResourceLocation getLevel() {
        return level;
    }

    public MobType getOwner() {
        return owner;
    }

    public double getX() {
        // Uses float division, widened to double on return.
        return this.x / 8.0F;
    }

    public double getY() {
        return this.y / 8.0F;
    }

    public double getZ() {
        return this.z / 8.0F;
    }

    public float getSpeed() {
        return speed;
    }

    public float getWidth() {
        return width;
    }

    public void accept(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeResourceLocation(level);
        buf.writeEnum(owner);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeFloat(speed);
        buf.writeFloat(width);
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // listener must also be an EntityTypeVisitor, or the cast throws ClassCastException.
        accept((EntityTypeVisitor) listener);
    }
}
