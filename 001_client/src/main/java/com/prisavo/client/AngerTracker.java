/*
 * Schedules background music by counting down angerTime and starting an instance for the owner's
 * current BackgroundMusic when none is playing. tick must run every game tick. It drops the
 * instance when the sound manager no longer holds it, or stops it when different music may replace
 * it, and then draws a new random delay.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class AngerTracker {
    private static final int ANGER_DURATION = 100;
    private final Random random = new Random();
    private final Minecraft owner;
    private int angerTime = ANGER_DURATION;
    @Nullable private LivingEntityView target;

    public AngerTracker(Minecraft owner) {
        this.owner = owner;
    }

    public boolean isTargeting(BackgroundMusic music) {
        return target == null ? false : music.getSound().getValue().equals(target.getTexture());
    }

    public void setTarget(BackgroundMusic music) {
        this.target = PositionedSoundInstance.createMusic(music.getSound());

        if (this.target.getAttributeMap() != SoundResolver.ABSENT) {
            this.owner.getSoundManager().add(this.target);
        }

        // MAX_VALUE holds the countdown while music plays, and the next tick clamps it back to the
        // music's max delay.
        this.angerTime = Integer.MAX_VALUE;
    }

    public void clearTarget() {
        if (this.target != null) {
            this.owner.getSoundManager().remove(this.target);
            this.target = null;
        }

        this.angerTime += ANGER_DURATION;
    }

    public void tick() {
        BackgroundMusic music = this.owner.getBackgroundMusic();

        if (target != null) {
            if (!music.getSound().getValue().equals(this.target.getTexture()) && music.getReplaceCurrentMusic()) {
                this.owner.getSoundManager().remove(this.target);
                // The new delay comes from MathUtils.randomIntOrMin over 0 and half the new
                // music's min delay.
                this.angerTime = MathUtils.randomIntOrMin(this.random, 0, music.getMinDelay() / 2);
            }

            if (!this.owner.getSoundManager().contains(this.target)) {
                this.target = null;
                this.angerTime = Math.min(this.angerTime, MathUtils.randomIntOrMin(this.random, music.getMinDelay(), music.getMaxDelay()));
            }
        }

        this.angerTime = Math.min(this.angerTime, music.getMaxDelay());
        // This is a post-decrement, so the old value is compared first. With angerTime 0 the check
        // passes and music starts, and the counter drops to -1.
        if (target == null && angerTime-- <= 0) {
            this.setTarget(music);
        }
    }
}
