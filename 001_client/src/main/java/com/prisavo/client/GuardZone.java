/*
 * Immutable description of a square zone around a center column, with a radius, a height and a
 * guarded flag, read and written through codec. The codec fills any missing field with 0 or false
 * and builds the zone through the constructor in field order. The constructor precomputes bounds,
 * and isAtCenterColumn tests whether a position shares the center's section coordinates on x and
 * z, ignoring y.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class GuardZone {
    private final int radius;
    private final int centerZ;
    private final boolean guarded;
    private final BoundingBox bounds;
    private final int centerX;
    public static final Codec codec = RecordCodecBuilder.<GuardZone>create(instance -> instance.group(
                Codec.INT.fieldOf("centerX").orElse(0).forGetter(GuardZone::getCenterX),
                Codec.INT.fieldOf("centerZ").orElse(0).forGetter(GuardZone::getCenterZ),
                Codec.INT.fieldOf("radius").orElse(0).forGetter(GuardZone::getRadius),
                Codec.INT.fieldOf("height").orElse(0).forGetter(GuardZone::getHeight),
                Codec.BOOL.fieldOf("guarded").orElse(false).forGetter(GuardZone::isGuarded))
              .apply(instance, GuardZone::new));
    private final int height;

    public int getHeight() {
        return this.height;
    }

    public GuardZone(final int centerX, final int centerZ, final int radius, final int height, final boolean guarded) {
        super();
        this.centerX = centerX;
        this.centerZ = centerZ;
        this.radius = radius;
        this.height = height;
        this.guarded = guarded;
        // The box spans centerX - radius to centerX + radius, and the same on z, so radius 3 at x
        // 10 covers x 7 to 13; its y range is the full WorldBounds range, not height.
        this.bounds = new BoundingBox(centerX - radius, WorldBounds.MIN_Y, centerZ - radius, centerX + radius, WorldBounds.MAX_Y, centerZ + radius);
    }

    public BoundingBox getBounds() {
        return this.bounds;
    }

    public int getCenterX() {
        return this.centerX;
    }

    public int getRadius() {
        return this.radius;
    }

    public boolean isGuarded() {
        return this.guarded;
    }

    public int getCenterZ() {
        return this.centerZ;
    }

    public boolean isAtCenterColumn(final BlockPos pos) {
        if (PackedSectionPos.toSection(pos.getX()) == PackedSectionPos.toSection(this.centerX) && PackedSectionPos.toSection(pos.getZ()) == PackedSectionPos.toSection(this.centerZ)) {
            return true;
        }
        return false;
    }
}
