/*
 * Describes a sound played at a position, with its category, pitch and volume, and converts it to
 * and from a byte buffer. Coordinates are stored as ints counting eighths of a block, so they go
 * over the wire as plain ints and lose any finer detail. The buffer constructor reads the fields
 * in the same order that addListener writes them: sound id, category, x, y, z, pitch, volume.
 */
package com.prisavo.client;

import org.apache.commons.lang3.Validate;

public final class PositionedSound implements Listenable
{

    private final ConfigHolder sound;
    private final MobType category;
    private final int x;
    private final int y;
    private final int z;
    private final float pitch;
    private final float volume;
    public static final float POSITION_SCALE = 8.0F;

    @Override
    public void removeListener(ScreenHost visitor)
    {
        this.acceptVisitor((EntityTypeVisitor) visitor);
    }

    public double getY()
    {
        return (double) ((float) this.y * 0.125F);
    }

    public double getZ()
    {
        return (double) ((float) this.z * 0.125F);
    }

    public MobType getCategory()
    {
        return this.category;
    }

    public ConfigHolder getSound()
    {
        return this.sound;
    }

    /**
     * Must read the fields in exactly the order addListener writes them; any mismatch would shift
     * and misread every field after it.
     */
    public PositionedSound(ExtendedByteBuf buf)
    {
        this.sound = (ConfigHolder) Registries.SOUND_EVENT.byId(buf.readVarInt());
        this.category = buf.readEnum(MobType.class);
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.pitch = buf.readFloat();
        this.volume = buf.readFloat();
    }

    @Override
    public void addListener(ExtendedByteBuf buf)
    {
        buf.writeVarInt(Registries.SOUND_EVENT.getId(this.sound));
        buf.writeEnum(this.category);
        buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
        buf.writeFloat(this.pitch);
        buf.writeFloat(this.volume);
    }

    public void acceptVisitor(EntityTypeVisitor visitor)
    {
        visitor.visit(this);
    }

    public float getVolume()
    {
        return this.volume;
    }

    public PositionedSound(ConfigHolder sound, MobType category, double x, double y, double z, float pitch, float volume)
    {
        Validate.notNull(sound, "sound", new Object[]{});
        this.sound = sound;
        this.category = category;
        // The cast truncates toward zero: x = 10.3 gives 82, which getX reads back as 10.25; x =
        // -0.3 gives -2, which reads back as -0.25.
        this.x = (int) (x * 8.0D);
        this.y = (int) (y * 8.0D);
        this.z = (int) (z * 8.0D);
        this.pitch = pitch;
        this.volume = volume;
    }

    public double getX()
    {
        return (double) ((float) this.x * 0.125F);
    }

    public float getPitch()
    {
        return this.pitch;
    }
}
