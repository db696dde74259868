/*
 * Mixes four packed ARGB colours into one by blending the first two, then the last two, and
 * finally blending those two results. Each blend weights every colour channel by alpha, so a fully
 * transparent input does not darken the mix.
 */
package com.prisavo.client;

public final class AverageColorBlender implements ColorBlender {
    private int blendColors(int colorA, int colorB) {

        int i1 = (colorA & ~0xffffff) >> 24 & 255;
        int j1 = (colorB & ~0xffffff) >> 24 & 255;
        int k1 = (i1 + j1) / 2;

        // When both alphas are 0, both weights become 1 so the divisions below never divide by
        // zero, and the result alpha stays 0. When only one alpha is 0, the other colour and its
        // alpha are used unchanged.
        if (i1 == 0 && j1 == 0) {
            i1 = 1;
            j1 = 1;
        } else {
            if (i1 == 0) {
                colorA = colorB;
                k1 = j1;
            }

            if (j1 == 0) {
                colorB = colorA;
                k1 = i1;
            }
        }

        int k = colorA >> 16 & 255;
        int l = colorA >> 8 & 255;
        int i2 = colorA & 255;
        int j2 = colorB >> 16 & 255;
        int k2 = colorB >> 8 & 255;
        int l2 = colorB & 255;
        // Alpha-weighted channel mean: red 200 at alpha 255 and red 0 at alpha 85 gives (51000 +
        // 0) / 340 = 150.
        int i3 = (k * i1 + j2 * j1) / (i1 + j1);
        int j3 = (l * i1 + k2 * j1) / (i1 + j1);
        int k3 = (i2 * i1 + l2 * j1) / (i1 + j1);
        return k1 << 24 | i3 << 16 | j3 << 8 | k3;
    }

    @Override
    public int blend(int color1, int color2, int color3, int color4) {
        int i = this.blendColors(color1, color2);
        int j = this.blendColors(color3, color4);
        return this.blendColors(i, j);
    }
}
