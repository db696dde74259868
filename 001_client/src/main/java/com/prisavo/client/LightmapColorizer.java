/*
 * Fills a 16 by 16 lightmap color table from a source image. Two 16-row bands of the image are
 * sampled at fractional columns, one chosen by rain brightness and one by torch flicker. Each pair
 * of sampled rows is summed, optionally lifted by gamma and packed into one int. The two float
 * buffers are scratch space that every updateLightmap call reuses.
 */
package com.prisavo.client;

public final class LightmapColorizer
{
    private float[][] blockLight;
    private float[][] skyLight;
    private LightmapSource source;

    public LightmapSource getSource()
    {
        return this.source;
    }

    /**
     * Copies 16 RGB rows into targets, each taken from pixel offset + row * width + column; a
     * fractional column blends its two neighbours linearly. For sourceF 15.25 the weights are 0.75
     * for column 15 and 0.25 for column 16, which sum to 1.
     */
    private void interpolateRows(float[][] lightMap, float sourceF, int offset, int width, float[][] targets)
    {
        int i = (int) Math.floor(sourceF);
        int j = (int) Math.ceil(sourceF);
        if (i == j)
        {

            for (int i1 = 0; i1 < 16; ++i1)
            {
                float[] values = lightMap[offset + i1 * width + i];
                float[] target = targets[i1];

                for (int k = 0; k < 3; ++k)
                {
                    target[k] = values[k];
                }
            }
        }
        else
        {
            float f = 1.0F - (sourceF - i);
            float f1 = 1.0F - (j - sourceF);

            for (int k = 0; k < 16; ++k)
            {
                float[] arr1 = lightMap[offset + k * width + i];
                float[] arr2 = lightMap[offset + k * width + j];
                float[] dst = targets[k];

                for (int l = 0; l < 3; ++l)
                {
                    dst[l] = arr1[l] * f + arr2[l] * f1;
                }
            }
        }
    }

    public boolean updateLightmap(ClientLevel world, float torchFlickerX, int[] lightmapColors, boolean useAlpha)
    {
        if (this.source == null)
        {
            return false;
        }
        else
        {
            int i = this.source.getHeight();
            // With alpha the bands start 32 rows down and end at row 64, so the image needs 64
            // rows; shorter images are refused without dropping the source.
            if (useAlpha && i < 64)
            {
                return false;
            }
            else
            {
                int j = this.source.getWidth();
                if (j < 16)
                {
                    warn("Invalid lightmap width: " + j);
                    // A source that is too narrow is dropped, so every later call returns false at
                    // once.
                    this.source = null;
                    return false;
                }
                else
                {
                    int k = 0;
                    if (useAlpha)
                    {
                        k = j * 16 * 2;
                    }

                    // Maps a rain brightness of 0.2 to a column factor of 0 and about 1.057 to 1
                    // before clamping; a positive portal time forces the last column.
                    float f = 1.1666666F * (world.getRainBrightness(1.0F) - 0.2F);
                    if (world.getPortalTime() > 0)
                    {
                        f = 1.0F;
                    }

                    f = ClientState.clampUnit(f);
                    float f1 = f * (float) (j - 1);
                    // The flicker value is shifted by 0.5 and clamped, so -0.5 picks column 0 and
                    // 0.5 picks the last column.
                    torchFlickerX = ClientState.clampUnit(torchFlickerX + 0.5F) * (float) (j - 1);
                    float f2 = (float) ClientState.getSettings().gamma;
                    f2 = ClientState.clampUnit(f2);
                    boolean useGamma = f2 > 1.0E-4F;
                    float[][] alightmap = this.source.getPixels();
                    this.interpolateRows(alightmap, f1, k, j, this.blockLight);
                    this.interpolateRows(alightmap, torchFlickerX, k + 16 * j, j, this.skyLight);
                    float[] rgbIn = new float[3];

                    for (int i2 = 0; i2 < 16; ++i2)
                    {
                        for (int j2 = 0; j2 < 16; ++j2)
                        {
                            for (int i1 = 0; i1 < 3; ++i1)
                            {
                                float f3 = this.blockLight[i2][i1];
                                float f4 = this.skyLight[j2][i1];
                                float f5 = ClientState.clampUnit(f3 + f4);
                                if (useGamma)
                                {
                                    // Blends toward 1 - (1 - v)^4 by the gamma setting: with gamma
                                    // 1 a value of 0.5 becomes 0.9375, and with gamma 0 it stays
                                    // 0.5.
                                    float f6 = 1.0F - f5;
                                    f6 = 1.0F - f6 * f6 * f6 * f6;
                                    f5 = f2 * f6 + (1.0F - f2) * f5;
                                }

                                rgbIn[i1] = f5;
                            }

                            // lightmapColors needs at least 256 entries: the sum of row i2 of the
                            // first band and row j2 of the second is written at index i2 * 16 +
                            // j2.
                            int red = (int) (rgbIn[0] * 255.0F);
                            int green = (int) (rgbIn[1] * 255.0F);
                            int blue = (int) (rgbIn[2] * 255.0F);
                            // Packed as opaque ABGR.
                            lightmapColors[i2 * 16 + j2] = -16777216 | blue << 16 | green << 8 | red;
                        }
                    }

                    return true;
                }
            }
        }
    }

    public LightmapColorizer(LightmapSource source)
    {
        this.blockLight = new float[16][3];
        this.skyLight = new float[16][3];
        this.source = null;
        this.source = source;
    }

    private static void info(String str)
    {
        ClientState.logInfo("CustomColors: " + str);
    }

    private static void warn(String str)
    {
        ClientState.logWarnMessage("CustomColors: " + str);
    }
}
