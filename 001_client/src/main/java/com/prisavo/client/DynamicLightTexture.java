/*
 * Builds a 16 by 16 texture once in the constructor: the top eight rows get one fixed color and
 * the bottom eight are white with alpha fading across each row, then the image is uploaded.
 * uploadTexture hands the texture's id to the render state, turnOff switches the lightmap off and
 * close releases the texture. The static helpers pack a block value into the low bits and a sky
 * value at bit 16.
 */
package com.prisavo.client;

public final class DynamicLightTexture implements AutoCloseable
{
    private static final int TEXTURE_SIZE = 16;
    private final DynamicTexture texture = new DynamicTexture(16, 16, false);
    public static final int MIN_BRIGHTNESS = 0;
    public static final int MAX_BRIGHTNESS = 10;
    public static final int DEFAULT_LIGHT = packLight(0, MAX_BRIGHTNESS);
    public static final int DARK_LIGHT = 3;

    public DynamicLightTexture()
    {
        NativeImageBuffer _NativeImage = this.texture.getTexture();

        int k;
        for(int j = 0; j < 16; ++j)
        {
            for(k = 0; k < 16; ++k)
            {
                if (j < 8)
                {
                    _NativeImage.setPixel(k, j, -1308622593);
                }
                else
                {
                    // White with alpha fading along the row
                    float f = 1.0F - (float)k / 15.0F * 0.75F;
                    _NativeImage.setPixel(k, j, (int) (f * 255.0F) << 24 | 0xffffff);
                }
            }
        }

        // The render state is changed before binding and set to a second value after the upload,
        // so the upload happens under the first setting.
        RenderStateManager.setAlphaFunc(33985);
        this.texture.bind();
        k = _NativeImage.getWidth();
        int l = _NativeImage.getHeight();
        _NativeImage.uploadTextureRaw(0, 0, 0, 0, 0, k, l, false, true, false, false);
        RenderStateManager.setAlphaFunc(33984);
    }

    public void uploadTexture()
    {
        RenderStateManager.setTextureFromSupplier(this.texture::getId, 16);
    }

    public void turnOff()
    {
        RenderStateManager.turnOffLightmap();
    }

    public static int getBlockLightFor(boolean heliumEnabled)
    {
        // The literal 3 equals DARK_LIGHT.
        return heliumEnabled ? 3 : MAX_BRIGHTNESS;
    }

    public static int packLight(int blockLight, int skyLight)
    {
        // packLight(5, 10) gives 5 | 655360 = 655365; DEFAULT_LIGHT is therefore 655360.
        return blockLight | skyLight << 16;
    }

    public static int packBrightness(float brightness, boolean heliumEnabled)
    {
        // The flag-derived value fills the sky slot: packBrightness(0.5, false) gives 7 | 10 << 16
        // = 655367.
        return packLight(brightnessToLight(brightness), getBlockLightFor(heliumEnabled));
    }

    public static int brightnessToLight(float brightness)
    {
        // Truncates toward zero, so 0.5 becomes 7 and 1.0 becomes 15.
        return (int)(brightness * 15.0F);
    }

    @Override
    public void close()
    {
        this.texture.close();
    }
}
