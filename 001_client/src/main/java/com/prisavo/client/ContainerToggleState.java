package com.prisavo.client;

/**
 * Whether a toast slides in or out; each change plays its sound.
 */
public enum ContainerToggleState {
    SHOW(SoundEventKeys.UI_TOAST_IN),
    HIDE(SoundEventKeys.UI_TOAST_OUT);

    private final ConfigHolder sound;

    ContainerToggleState(ConfigHolder sound) {
        this.sound = sound;
    }

    public void playSound(SoundManager soundManager) {
        soundManager.play(PositionedSoundInstance.createMasterDefault(this.sound, 1.0F));
    }
}
