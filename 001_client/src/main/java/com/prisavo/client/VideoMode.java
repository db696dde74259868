/*
 * Holds the six properties of a display mode (size, bits per color channel and refresh rate),
 * built from a GLFW mode or parsed from text. Instances are immutable; they are equal when all six
 * fields match and are hashed over the same fields. parse reads width, height and an optional
 * refresh rate and bit depth, fills in 60 and 24 when the last two are absent, and splits the
 * depth evenly across red, green and blue. toString and toDisplayString print the size, the
 * refresh rate and the summed channel bits.
 */
package com.prisavo.client;

import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.lwjgl.glfw.GLFWVidMode;

/**
 * Object that holds the properties of a video mode.
 */
public final class VideoMode {
    /**
     * parse reads groups 1 and 2 as width and height and treats a null group 3 or 4 as absent,
     * which selects the defaults.
     */
    private static final Pattern videoModePattern = Pattern.compile(MobSpawnUtil.decryptString(""));
    private final int width;
    private final int height;
    private final int redBits;
    private final int greenBits;
    private final int blueBits;
    private final int refreshRate;

    @Override
    public int hashCode() {
        return Objects.hash(width, height, redBits, greenBits, blueBits, refreshRate);
    }

    public VideoMode(int width, int height, int redBits, int greenBits, int blueBits, int refreshRate) {
        this.width = width;
        this.height = height;
        this.redBits = redBits;
        this.greenBits = greenBits;
        this.blueBits = blueBits;
        this.refreshRate = refreshRate;
    }

    @Override
    public String toString() {
        // The last argument is the total color depth, so a mode with 8 bits per channel prints 24.
        return String.format(MobSpawnUtil.decryptString(""), width, height, refreshRate, redBits + greenBits + blueBits);
    }

    public String toDisplayString() {
        return String.format(AttributeInstance.decodeText(""), width, height, refreshRate, redBits + greenBits + blueBits);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            VideoMode videoMode = (VideoMode)other;
            return this.width == videoMode.width
                    && this.height == videoMode.height
                    && this.redBits == videoMode.redBits
                    && this.greenBits == videoMode.greenBits
                    && this.blueBits == videoMode.blueBits
                    && this.refreshRate == videoMode.refreshRate;
        } else {
            return false;
        }
    }

    /**
     * Copies the same six values as the GLFWVidMode constructor, read through the buffer's
     * accessors.
     */
    public VideoMode(GLFWVidMode.Buffer settings) {
        this.width = settings.width();
        this.height = settings.height();
        this.redBits = settings.redBits();
        this.greenBits = settings.greenBits();
        this.blueBits = settings.blueBits();
        this.refreshRate = settings.refreshRate();
    }

    public VideoMode(GLFWVidMode settings) {
        this.width = settings.width();
        this.height = settings.height();
        this.redBits = settings.redBits();
        this.greenBits = settings.greenBits();
        this.blueBits = settings.blueBits();
        this.refreshRate = settings.refreshRate();
    }

    public int getBlueBits() {
        return this.blueBits;
    }

    public int getHeight() {
        return this.height;
    }

    public int getRedBits() {
        return this.redBits;
    }

    public static Optional parse(@Nullable String videoMode) {
        if (videoMode == null) {
            return Optional.empty();
        } else {
            try {
                Matcher matcher = videoModePattern.matcher(videoMode);
                // matches requires the whole string to fit the pattern; a partial match falls
                // through to the empty result below.
                if (matcher.matches()) {
                    int width = Integer.parseInt(matcher.group(1));
                    int height = Integer.parseInt(matcher.group(2));
                    String refreshRateText = matcher.group(3);
                    int refreshRate;
                    if (refreshRateText == null) {
                        refreshRate = 60;
                    } else {
                        refreshRate = Integer.parseInt(refreshRateText);
                    }

                    String bitDepthText;
                    int bitDepth;
                    if ((bitDepthText = matcher.group(4)) == null) {
                        bitDepth = 24;
                    } else {
                        bitDepth = Integer.parseInt(bitDepthText);
                    }

                    // total bit depth is split evenly over the red, green and blue channels
                    int bitsPerChannel = bitDepth / 3;
                    // The division drops any remainder, so a depth of 32 gives 10 bits per channel
                    // and toString later reports 30.
                    return Optional.of(
                            new VideoMode(width, height, bitsPerChannel, bitsPerChannel, bitsPerChannel, refreshRate)
                    );
                }
            } catch (Exception e) {
                // Any exception, such as a NumberFormatException for a group too large for an int,
                // gives an empty result instead of propagating.
                return Optional.empty();
            }

            return Optional.empty();
        }
    }

    public int getWidth() {
        return this.width;
    }

    public int getGreenBits() {
        return this.greenBits;
    }

    public int getRefreshRate() {
        return this.refreshRate;
    }
}
