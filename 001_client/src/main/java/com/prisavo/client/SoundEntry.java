package com.prisavo.client;

/**
 * One sound file or sound event of a sound list: where it is, its volume and pitch factors, its
 * weight in a random pick, whether it is loaded ahead and fades with distance, and its quality.
 * As an entry of a weighted pool it weighs getWeight and, picked, is itself the sound.
 */
public final class SoundEntry implements ConstantEntry<SoundEntry> {
    private final ResourceLocation location;
    private final float volume;
    private final float pitch;
    private final int weight;
    private final SoundResourceType soundType;
    private final boolean preload;
    private final boolean attenuated;
    private final int quality;

    public SoundEntry(String location, float volume, float pitch, int weight, SoundResourceType soundType, boolean preload, boolean attenuated, int quality) {
        this.location = new ResourceLocation(location);
        this.volume = volume;
        this.pitch = pitch;
        this.weight = weight;
        this.soundType = soundType;
        this.preload = preload;
        this.attenuated = attenuated;
        this.quality = quality;
    }

    public ResourceLocation getLocation() {
        return this.location;
    }

    public float getVolume() {
        return this.volume;
    }

    public float getPitch() {
        return this.pitch;
    }

    @Override
    public int getWeight() {
        return this.weight;
    }

    @Override
    public SoundEntry getRandomElement() {
        return this;
    }

    /**
     * A single sound has one sound to visit: itself.
     */
    @Override
    public void visit(SoundVisitor visitor) {
        visitor.visit(this);
    }

    public SoundResourceType getSoundType() {
        return this.soundType;
    }

    public boolean isPreload() {
        return this.preload;
    }

    public boolean isAttenuated() {
        return this.attenuated;
    }

    public int getQuality() {
        return this.quality;
    }
}
