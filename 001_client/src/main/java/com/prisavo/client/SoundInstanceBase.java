/*
 * Holds one playable sound: its location, source, position and base pitch and volume.
 * `findMatchingEntry` resolves the concrete entry from the engine's pool. The volume and pitch
 * getters multiply the base values by that entry, so they need `findMatchingEntry` to have set
 * `soundSet` first.
 */
package com.prisavo.client;

public abstract class SoundInstanceBase implements LivingEntityView
{
    public boolean looping;
    public double z;
    public boolean relative;
    /**
     * Null until findMatchingEntry runs, which always assigns it.
     */
    public SoundEntry soundSet;
    public double y;
    public int tickCount;
    public final ResourceLocation location;
    public double x;
    public final MobType soundEngine;
    public InterpolationType attenuation;
    public float pitch;
    public float volume = 1.0F;

    @Override
    public boolean isPersistent()
    {
        return looping;
    }
    
    @Override
    public double getX()
    {
        return x;
    }

    /**
     * Uses the holder's value as the location.
     */
    public SoundInstanceBase(ConfigHolder holder, MobType soundEngine)
    {
        this(holder.getValue(), soundEngine);
    }

    @Override
    public int getTickCount()
    {
        return tickCount;
    }

    @Override
    public float getEyeHeight()
    {
        // Base volume times the entry's volume; for example 0.5 × 0.8 gives 0.4.
        return volume * soundSet.getVolume();
    }

    @Override
    public boolean isRemoved()
    {
        return relative;
    }

    @Override
    public InterpolationType getMobType()
    {
        return attenuation;
    }

    @Override
    public SoundEntry asSound()
    {
        return soundSet;
    }

    @Override
    public double getZ()
    {
        return z;
    }

    @Override
    public WeightedPool findMatchingEntry(SoundEngine engine)
    {
        WeightedPool pool;
        // With no pool for the location, soundSet becomes MISSING_SOUND and null is returned;
        // otherwise a random element of the pool is chosen.
        if ((pool = engine.getSoundPool(location)) == null) soundSet = SoundEngine.MISSING_SOUND;
        else soundSet = pool.getRandomElement();
        return pool;
    }

    @Override
    public float getHealth()
    {
        // Base pitch (default 1.0) times the entry's pitch; for example 1.0 × 1.2 gives 1.2.
        return pitch * soundSet.getPitch();
    }

    @Override
    public double getY()
    {
        return y;
    }

    @Override
    public String toString()
    {
        return "SoundInstance[" + location + "]";
    }

    public SoundInstanceBase(ResourceLocation location, MobType soundEngine)
    {
        // Defaults are pitch 1.0 and LINEAR attenuation, and volume starts at 1.0 from its
        // initializer.
        pitch = 1.0F;
        attenuation = InterpolationType.LINEAR;
        this.location = location;
        this.soundEngine = soundEngine;
    }

    @Override
    public ResourceLocation getTexture()
    {
        return location;
    }
    
    @Override
    public MobType getSoundSource()
    {
        return soundEngine;
    }
}
