/*
 * Blends four ARGB colors into one by averaging pairs: the top two, then the bottom two, then
 * those two results. Within a pair, each color channel is weighted by that side's alpha and the
 * alpha is the plain average. When exactly one side is fully transparent, numerator/denominator
 * (default 1/2) scales that alpha.
 */
package com.prisavo.client;

public final class ColorBlender2 implements ColorBlender {

    private int denominator;
    private int numerator;

    public ColorBlender2(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public ColorBlender2() {
        this(1, 2);
    }

    private int blendPair(int startColor, int endColor) {
        // The mask after the signed shift keeps alpha in 0..255 even when the top bit of the color
        // is set.
        int colorIn1Alpha = (startColor & 0xFF000000) >> 24 & 0xFF;
        int colorIn2Alpha = (endColor & 0xFF000000) >> 24 & 0xFF;
        int alphaAverage = (colorIn1Alpha + colorIn2Alpha) / 2;
        // When both alphas are 0, weights of 1 avoid dividing by zero, so the channels get a plain
        // average and the result alpha stays 0.
        if ((colorIn1Alpha == 0) && (colorIn2Alpha == 0)) {
            colorIn1Alpha = 1;
            colorIn2Alpha = 1;
        } else {
            // a fully transparent side takes the other side's color and scales the averaged alpha
            if (colorIn1Alpha == 0) {
                startColor = endColor;
                // Example with the default 1/2: alphas 0 and 200 average to 100, which is scaled
                // to 50, and the color is taken from the visible side.
                alphaAverage = alphaAverage * numerator / denominator;
            }
            if (colorIn2Alpha == 0) {
                endColor = startColor;
                alphaAverage = alphaAverage * numerator / denominator;
            }
        }
        int rColor1 = (startColor >> 16 & 0xFF) * colorIn1Alpha;
        int gColor1 = (startColor >> 8 & 0xFF) * colorIn1Alpha;
        int bColor1 = (startColor & 0xFF) * colorIn1Alpha;
        int rColor2 = (endColor >> 16 & 0xFF) * colorIn2Alpha;
        int gColor2 = (endColor >> 8 & 0xFF) * colorIn2Alpha;
        int bColor2 = (endColor & 0xFF) * colorIn2Alpha;
        // Example: 0x80FF0000 and 0xFF0000FF give alpha (128+255)/2 = 191, red 255*128/383 = 85
        // and blue 255*255/383 = 169, so the result is 0xBF5500A9.
        int rAverage = (rColor1 + rColor2) / (colorIn1Alpha + colorIn2Alpha);
        int gAverage = (gColor1 + gColor2) / (colorIn1Alpha + colorIn2Alpha);
        int bAverage = (bColor1 + bColor2) / (colorIn1Alpha + colorIn2Alpha);
        return alphaAverage << 24 | rAverage << 16 | gAverage << 8 | bAverage;
    }

    @Override
    public int blend(int currentUpperLeft, int currentUpperRight, int currentLowerLeft, int currentLowerRight) {
        // The final blend weights the top and bottom results by their averaged alphas, so the four
        // corners do not count equally.
        currentUpperLeft = this.blendPair(currentUpperLeft, currentUpperRight);
        currentUpperRight = this.blendPair(currentLowerLeft, currentLowerRight);
        currentUpperLeft = this.blendPair(currentUpperLeft, currentUpperRight);
        return currentUpperLeft;
    }
}
