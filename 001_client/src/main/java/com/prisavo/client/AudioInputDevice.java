package com.prisavo.client;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

/**
 * A microphone the voice chat can record from: the input line of one mixer, shown by the mixer's
 * name.
 */
public final class AudioInputDevice {
    private final TargetDataLine line;
    private final Mixer.Info mixerInfo;

    public AudioInputDevice(TargetDataLine line, Mixer.Info mixerInfo) {
        this.line = line;
        this.mixerInfo = mixerInfo;
    }

    public TargetDataLine getLine() {
        return this.line;
    }

    /** The input line, under the name the recorder (MicRecorder) calls it by. */
    public TargetDataLine getTargetLine() {
        return this.getLine();
    }

    public String getNameOrEmpty() {
        return this.mixerInfo.getName() == null ? "" : this.mixerInfo.getName();
    }
}
