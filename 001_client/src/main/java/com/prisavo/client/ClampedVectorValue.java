package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Locale;

/**
 * Particle options made of a colour and a size; the size is held between 0.01 and 4.
 */
public abstract class ClampedVectorValue implements Source {
    protected final Vector3f vector;
    protected final float clampedValue;

    public ClampedVectorValue(Vector3f vector, float value) {
        this.vector = vector;
        this.clampedValue = MathUtils.clampFloat(value, 0.01F, 4.0F);
    }

    /**
     * Reads a space and then the three components as floats.
     */
    public static Vector3f parseVector(StringReader reader) throws CommandSyntaxException {
        reader.expect(' ');
        float x = reader.readFloat();
        reader.expect(' ');
        float y = reader.readFloat();
        reader.expect(' ');
        float z = reader.readFloat();
        return new Vector3f(x, y, z);
    }

    public static Vector3f readVector(ExtendedByteBuf buf) {
        return new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    public abstract ParticleType getType();

    @Override
    public ParticleType getWorld() {
        return this.getType();
    }

    /**
     * Colour first, then size, as readVector and readFloat take them back.
     */
    @Override
    public void setOwner(ExtendedByteBuf buf) {
        buf.writeFloat(this.vector.getX());
        buf.writeFloat(this.vector.getY());
        buf.writeFloat(this.vector.getZ());
        buf.writeFloat(this.clampedValue);
    }

    @Override
    public String getName() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", Registries.PARTICLE_TYPE.getKey(this.getType()), this.vector.getX(), this.vector.getY(), this.vector.getZ(), this.clampedValue);
    }

    public Vector3f getVector() {
        return this.vector;
    }

    public float getClampedValue() {
        return this.clampedValue;
    }
}
