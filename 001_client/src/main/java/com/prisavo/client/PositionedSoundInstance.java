/*
 * Sound instance carrying a category, volume, pitch, position, attenuation and looping flag. The
 * factory methods and convenience constructors fill in defaults, and all of them end in the last
 * constructor, which writes the fields inherited from SoundInstanceBase. Positional sounds use
 * linear attenuation at the given coordinates, while the non-positional factories use no
 * attenuation, position 0,0,0 and looping true.
 */
package com.prisavo.client;

public final class PositionedSoundInstance extends SoundInstanceBase {
    private PositionedSoundInstance(ConfigHolder sound, MobType type, float volume, float pitch, boolean relative, int weight, InterpolationType attenuation, double x, double y, double z) {
        // Resolves the ConfigHolder to a location through getValue; every path through this
        // constructor passes looping as false.
        this(sound.getValue(), type, volume, pitch, relative, weight, attenuation, x, y, z, false);
    }

    public static PositionedSoundInstance createAmbientAt(ConfigHolder sound, double x, double y, double z) {
        return new PositionedSoundInstance(sound, MobType.AMBIENT, 1.0F, 1.0F, false, 0, InterpolationType.LINEAR, x, y, z);
    }

    public static PositionedSoundInstance createAmbient(ConfigHolder sound) {
        // Plays at volume 1 and pitch 1.
        return createAmbientUnattenuated(sound, 1.0F, 1.0F);
    }

    public static PositionedSoundInstance createMusic(ConfigHolder sound) {
        return new PositionedSoundInstance(sound.getValue(), MobType.MUSIC, 1.0F, 1.0F, false, 0, InterpolationType.NONE, 0.0D, 0.0D, 0.0D, true);
    }

    public PositionedSoundInstance(ConfigHolder sound, MobType type, float volume, float pitch, BlockPos pos) {
        // Centres the sound in the block: (3, 64, -2) becomes (3.5, 64.5, -1.5).
        this(sound, type, volume, pitch, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D);
    }

    public static PositionedSoundInstance createRecord(ConfigHolder sound, double x, double y, double z) {
        // Volume 4.0, unlike the 1.0 used by the other fixed-volume factories, with linear
        // attenuation.
        return new PositionedSoundInstance(sound, MobType.RECORDS, 4.0F, 1.0F, false, 0, InterpolationType.LINEAR, x, y, z);
    }

    /**
     * The parameters arrive as pitch then volume, the reverse of the constructor's order, and are
     * passed in the constructor's order.
     */
    public static PositionedSoundInstance createAmbientUnattenuated(ConfigHolder sound, float pitch, float volume) {
        return new PositionedSoundInstance(sound.getValue(), MobType.AMBIENT, volume, pitch, false, 0, InterpolationType.NONE, 0.0D, 0.0D, 0.0D, true);
    }

    public static PositionedSoundInstance createMaster(ConfigHolder sound, float pitch, float volume) {
        return new PositionedSoundInstance(sound.getValue(), MobType.MASTER, volume, pitch, false, 0, InterpolationType.NONE, 0.0D, 0.0D, 0.0D, true);
    }

    public static PositionedSoundInstance createMasterDefault(ConfigHolder sound, float pitch) {
        // Fixes the volume at 0.25.
        return createMaster(sound, pitch, 0.25F);
    }

    public PositionedSoundInstance(ConfigHolder sound, MobType type, float volume, float pitch, double x, double y, double z) {
        this(sound, type, volume, pitch, false, 0, InterpolationType.LINEAR, x, y, z);
    }

    public PositionedSoundInstance(ResourceLocation location, MobType type, float volume, float pitch, boolean relative, int weight, InterpolationType attenuation, double x, double y, double z, boolean looping) {
        super(location, type);
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
        this.relative = relative;
        // The weight argument is stored in tickCount.
        this.tickCount = weight;
        this.attenuation = attenuation;
        this.looping = looping;
    }
}
