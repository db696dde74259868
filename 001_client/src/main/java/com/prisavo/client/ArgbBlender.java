package com.prisavo.client;

/**
 * Blends four ARGB colours channel by channel, each channel with its own mixer, given in the
 * order red, green, blue, alpha.
 */
public class ArgbBlender implements ColorBlender {
    private final ColorMixer red;
    private final ColorMixer green;
    private final ColorMixer blue;
    private final ColorMixer alpha;

    public ArgbBlender(ColorMixer red, ColorMixer green, ColorMixer blue, ColorMixer alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public int blend(int first, int second, int third, int fourth) {
        int a = mixChannel(this.alpha, 24, first, second, third, fourth);
        int r = mixChannel(this.red, 16, first, second, third, fourth);
        int g = mixChannel(this.green, 8, first, second, third, fourth);
        int b = mixChannel(this.blue, 0, first, second, third, fourth);
        return a << 24 | r << 16 | g << 8 | b;
    }

    /**
     * The channel at the shift of the four colours, mixed and kept within 0 to 255.
     */
    private static int mixChannel(ColorMixer mixer, int shift, int first, int second, int third, int fourth) {
        int mixed = mixer.mix(first >> shift & 255, second >> shift & 255, third >> shift & 255, fourth >> shift & 255);
        return Math.max(0, Math.min(255, mixed));
    }
}
