/*
 * Holds a particle tint that runs from a start color (the inherited vector) to a second color,
 * with an inherited scale value. It can be turned into text, a codec record or buffer bytes. The
 * codec maps the three fields to named keys. getName prints the registry key and seven two-decimal
 * numbers. setOwner appends the to-color after the superclass's bytes.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

/**
 * A {@link ClampedVectorValue} that also carries a second color.
 */
public final class GradientTint extends ClampedVectorValue {

    /**
     * Start color built from the packed RGB value 0x39D6E0.
     */
    public static final Vector3f fromColorDefault = new Vector3f(Vector3.fromRgb(0x39D6E0));

    /**
     * Runs from fromColorDefault to ColoredScaleEffect.DEFAULT at scale 1. VOID_TINT below is this
     * same instance.
     */
    public static final GradientTint DEFAULT_TINT = new GradientTint(fromColorDefault, ColoredScaleEffect.DEFAULT, 1f);
    /**
     * The tint the activator block's particles take: the default one, under the name that block
     * reads it by.
     */
    public static final GradientTint VOID_TINT = DEFAULT_TINT;

    private final Vector3f toColor;

    public Vector3f getToColor() {
        return this.toColor;
    }

    public static final CommandArgumentParser2 FACTORY = new VectorFloatArgumentType();

    /**
     * The group order must match the constructor's parameter order, because apply passes the
     * decoded values positionally into GradientTint::new.
     */
    public static final Codec CODEC = RecordCodecBuilder.<GradientTint>create(instance -> instance.group(
            Vector3f.CODEC.fieldOf("fromColor").forGetter((s) -> s.vector),
            Vector3f.CODEC.fieldOf("toColor").forGetter((s) -> s.toColor),
            Codec.FLOAT.fieldOf("scale").forGetter((s) -> s.clampedValue)
    ).apply(instance, GradientTint::new));

    @Override
    public ParticleType getType() {
        return ParticleTypes.GRADIENT;
    }

    @Override
    public String getName() {
        // Locale.ROOT keeps the decimal point a period. A from-color (1, 0.5, 0), scale 1 and
        // to-color (0, 0, 1) print as the key followed by 1.00 0.50 0.00 1.00 0.00 0.00 1.00.
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %.2f", Registries.PARTICLE_TYPE.getKey(this.getType()),
                this.vector.getX(), this.vector.getY(), this.vector.getZ(), this.clampedValue,
                this.toColor.getX(), this.toColor.getY(), this.toColor.getZ());
    }

    public GradientTint(Vector3f fromColor, Vector3f toColor, float scaleFactor) {
        super(fromColor, scaleFactor);
        this.toColor = toColor;
    }

    @Override
    public void setOwner(ExtendedByteBuf buf) {
        super.setOwner(buf);
        // The to-color's floats follow the superclass's bytes in x, y, z order, so a reader must
        // take them from that place in the same order.
        buf.writeFloat(this.toColor.getX());
        buf.writeFloat(this.toColor.getY());
        buf.writeFloat(this.toColor.getZ());
    }

    public Vector3f getFromColor() {
        return this.vector;
    }
}
