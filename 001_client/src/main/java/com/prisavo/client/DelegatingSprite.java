/*
 * Sound entry that looks up its pool by key in the registry on every call, so it follows whatever
 * the registry holds at that moment, and blends the picked sound with the fallback entry's
 * settings.
 */
package com.prisavo.client;

public final class DelegatingSprite implements ConstantEntry<SoundEntry>
{
    public final SoundEntry fallback;
    public final SoundEventRegistry textures;
    public final ResourceLocation key;

    @Override
    public SoundEntry getRandomElement()
    {
        // A key with no pool yields the shared empty sound, and the cast throws if the stored
        // value is not a WeightedPool.
        WeightedPool sound = (WeightedPool) this.textures.soundEvents.get(this.key);
        if (sound == null) return SoundDefaults.EMPTY;

        SoundEntry weightedSound = sound.getRandomElement();
        String loc = weightedSound.getLocation().toString();
        // Volume and pitch multiply, so a pooled volume of 0.5 with a fallback of 0.8 gives 0.4;
        // weight comes only from the fallback, and preload is set if either side preloads.
        float volume = weightedSound.getVolume() * fallback.getVolume();
        float pitch = weightedSound.getPitch() * fallback.getPitch();

        int weight = fallback.getWeight();
        boolean preload = false;
        SoundResourceType type = SoundResourceType.FILE;
        if (weightedSound.isPreload() || fallback.isPreload())
        {
            preload = true;
        }

        return new SoundEntry(loc, volume, pitch, weight, type, preload, weightedSound.isAttenuated(), weightedSound.getQuality());
    }

    public DelegatingSprite(SoundEventRegistry textures, ResourceLocation sound, SoundEntry accessor)
    {
        this.textures = textures;
        this.key = sound;
        this.fallback = accessor;
    }

    @Override
    public void visit(SoundVisitor visitor)
    {
        WeightedPool t = (WeightedPool) this.textures.soundEvents.get(this.key);
        if (t != null)
        {
            t.visit(visitor);
        }
    }

    @Override
    public int getWeight()
    {
        WeightedPool t = (WeightedPool) this.textures.soundEvents.get(this.key);
        // An absent pool counts as weight 0, and visit then does nothing.
        return t == null ? 0 : t.getWeight();
    }
}
