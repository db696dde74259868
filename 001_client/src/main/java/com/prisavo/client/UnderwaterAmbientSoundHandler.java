package com.prisavo.client;

/**
 * While the player is under water, now and then plays one of the underwater additions: the common
 * one about once in 100 ticks, the rare one once in 1000 and the ultra rare one once in 10000.
 */
public final class UnderwaterAmbientSoundHandler implements AmbientSoundHandler {
    private final ClientPlayer player;
    private final SoundManager soundManager;

    public UnderwaterAmbientSoundHandler(ClientPlayer player, SoundManager soundManager) {
        this.player = player;
        this.soundManager = soundManager;
    }

    @Override
    public void tick() {
        if (!this.player.isAlive() || !this.player.isUnderWater()) {
            return;
        }
        float chance = this.player.random.nextFloat();
        if (chance < 1.0E-4F) {
            this.soundManager.play(PositionedSoundInstance.createAmbient(SoundEventKeys.AMBIENT_UNDERWATER_LOOP_ADDITIONS_ULTRA_RARE));
        } else if (chance < 1.0E-3F) {
            this.soundManager.play(PositionedSoundInstance.createAmbient(SoundEventKeys.AMBIENT_UNDERWATER_LOOP_ADDITIONS_RARE));
        } else if (chance < 1.0E-2F) {
            this.soundManager.play(PositionedSoundInstance.createAmbient(SoundEventKeys.AMBIENT_UNDERWATER_LOOP_ADDITIONS));
        }
    }
}
