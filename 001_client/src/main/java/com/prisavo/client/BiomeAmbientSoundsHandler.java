package com.prisavo.client;

/**
 * Builds up the player's mood while they stand in full darkness and plays the cave sound when it
 * is full, then starts over. The mood falls again in the light.
 */
public final class BiomeAmbientSoundsHandler implements AmbientSoundHandler {
    // Plain rates, since the code gives none: a full mood after 6000 dark ticks (five minutes),
    // and back to none after 1200 lit ticks (one minute).
    private static final float DARK_STEP = 1.0F / 6000.0F;
    private static final float LIGHT_STEP = 1.0F / 1200.0F;
    private final ClientPlayer player;
    private final SoundManager soundManager;
    private float moodiness;

    public BiomeAmbientSoundsHandler(ClientPlayer player, SoundManager soundManager, AnimationStyle biomeManager) {
        this.player = player;
        this.soundManager = soundManager;
    }

    @Override
    public void tick() {
        if (!this.player.isAlive()) {
            return;
        }
        BlockPos pos = this.player.blockPosition();
        Level level = this.player.level;
        boolean dark = level.getLightFor(LightType.SKY, pos) == 0 && level.getLightFor(LightType.BLOCK, pos) == 0;
        if (dark) {
            this.moodiness += DARK_STEP;
        } else {
            this.moodiness = Math.max(0.0F, this.moodiness - LIGHT_STEP);
        }
        if (this.moodiness >= 1.0F) {
            this.soundManager.play(PositionedSoundInstance.createAmbient(SoundEventKeys.AMBIENT_CAVE));
            this.moodiness = 0.0F;
        }
    }

    /**
     * How full the mood is, from 0 to 1.
     */
    public float getMoodiness() {
        return this.moodiness;
    }
}
