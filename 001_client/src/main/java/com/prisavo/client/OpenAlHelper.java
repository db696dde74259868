package com.prisavo.client;

import javax.sound.sampled.AudioFormat;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.openal.AL10;

/**
 * Small OpenAL helpers for the sound buffers: the error check after a call, and the OpenAL format
 * of a Java audio format.
 */
public final class OpenAlHelper {
    private static final Logger LOGGER = LogManager.getLogger();

    private OpenAlHelper() {
    }

    /**
     * True when the last OpenAL call failed; the error is logged with what was being done.
     */
    public static boolean checkAlError(String operation) {
        int error = AL10.alGetError();
        if (error != AL10.AL_NO_ERROR) {
            LOGGER.error("{}: OpenAL error {}", operation, error);
            return true;
        }
        return false;
    }

    /**
     * The OpenAL format for 8 or 16 bit PCM with one or two channels. Any other format has none:
     * AL_NONE is given (and logged), so the upload that uses it fails its error check.
     */
    public static int getAlFormat(AudioFormat format) {
        int channels = format.getChannels();
        int bits = format.getSampleSizeInBits();
        if (format.getEncoding() == AudioFormat.Encoding.PCM_UNSIGNED || format.getEncoding() == AudioFormat.Encoding.PCM_SIGNED) {
            if (channels == 1) {
                if (bits == 8) {
                    return AL10.AL_FORMAT_MONO8;
                } else if (bits == 16) {
                    return AL10.AL_FORMAT_MONO16;
                }
            } else if (channels == 2) {
                if (bits == 8) {
                    return AL10.AL_FORMAT_STEREO8;
                } else if (bits == 16) {
                    return AL10.AL_FORMAT_STEREO16;
                }
            }
        }
        LOGGER.warn("No OpenAL format for {}", format);
        return AL10.AL_NONE;
    }
}
