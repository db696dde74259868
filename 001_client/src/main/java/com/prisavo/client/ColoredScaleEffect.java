package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Options of the coloured dust particle: its colour and size.
 */
public final class ColoredScaleEffect extends ClampedVectorValue {
    public static final Vector3f DEFAULT = new Vector3f(1.0F, 1.0F, 1.0F);
    public static final Vector3f REDSTONE = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final ColoredScaleEffect REDSTONE_PARTICLE = new ColoredScaleEffect(REDSTONE, 1.0F);
    public static final CommandArgumentParser2 FACTORY = new PosFloatArgumentParser();
    public static final Codec CODEC = RecordCodecBuilder.<ColoredScaleEffect>create(instance -> instance.group(
            Vector3f.CODEC.fieldOf("color").forGetter(effect -> effect.vector),
            Codec.FLOAT.fieldOf("scale").forGetter(effect -> effect.clampedValue)
    ).apply(instance, ColoredScaleEffect::new));

    public ColoredScaleEffect(Vector3f color, float scale) {
        super(color, scale);
    }

    @Override
    public ParticleType getType() {
        return ParticleTypes.DUST;
    }
}
