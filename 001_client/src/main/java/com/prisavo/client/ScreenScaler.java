/*
 * Draws a textured background quad over a width-by-height area, with texture coordinates set by
 * one of three scale modes. fromProperties reads the mode, scale and centering from a Properties
 * object, preferring keys prefixed by a dimension number. It falls back to defaults when values
 * are missing or invalid. render then works out the texture span and offset for the chosen mode
 * and emits four vertices into the shared buffer.
 */
package com.prisavo.client;

import java.util.Properties;

public final class ScreenScaler {

    private static final int FIXED = 0;
    private static final int FULL = 1;
    private static final int STRETCH = 2;

    /**
     * Fallback scale in FIXED mode: one texture tile covers 16 times this many pixels, so 32
     * pixels by default.
     */
    private static final int DEFAULT_SCALE = 2;

    private ResourceLocation texture;
    private int scaleMode = FIXED;
    private int scale = DEFAULT_SCALE;
    private boolean centered;

    public ScreenScaler(final ResourceLocation texture, final int scaleMode, final int scale, final boolean centered)
    {
        this.texture = texture;
        this.scaleMode = scaleMode;
        this.scale = scale;
        this.centered = centered;
    }

    public static ScreenScaler fromProperties(final String bgPath, final int dim, final Properties props)
    {
        ResourceLocation resourceLocation = new ResourceLocation(bgPath);
        int scaleMode = ScreenScaler.parseScaleMode(ScreenScaler.lookupProperty("scaleMode", dim, props));
        // Missing or invalid scales default to 2 in FIXED mode and to 1 in FULL and STRETCH modes.
        final int defaultScale = scaleMode == FIXED ? DEFAULT_SCALE : FULL;
        int scale = ScreenScaler.parseScale(ScreenScaler.lookupProperty("scale", dim, props), defaultScale);
        boolean center = ClientState.parseBooleanOrDefault(ScreenScaler.lookupProperty("center", dim, props), false);

        return new ScreenScaler(resourceLocation, scaleMode, scale, center);
    }

    private static int parseScale(final String scaleProp, final int defaultScale)
    {
        if(scaleProp == null)
            return defaultScale;
        String scaleStr = scaleProp.trim();
        // Unparseable text becomes -1, so it takes the same warning path as zero or negative
        // values.
        final int scale = ClientState.parseIntOrDefault(scaleStr, -1);
        if(scale < 1)
        {
            Log.warn("Invalid scale: " + scaleStr);
            return defaultScale;
        }
        return scale;
    }

    private static int parseScaleMode(final String scaleModeProp)
    {
        if(scaleModeProp == null)
            return FIXED;
        // Matching ignores case and surrounding spaces. Any unknown mode is logged and treated as
        // FIXED.
        String str = scaleModeProp.toLowerCase().trim();
        if(str.equals("fixed"))
            return FIXED;
        if(str.equals("full"))
            return FULL;
        if(str.equals("stretch"))
            return STRETCH;
        Log.warn("Invalid scale mode: " + str);
        return FIXED;
    }

    // Looks up "<dim>.<key>" first, then falls back to the plain key
    private static String lookupProperty(final String key, final int dim, final Properties props)
    {
        // With no properties, every lookup yields null, so all settings take their defaults.
        if(props == null)
            return null;
        final String dimKey = "" + dim + '.' + key;
        String value = props.getProperty(dimKey);
        if(value != null)
            return value;
        return props.getProperty(key);
    }

    public void render(final int width, final int height)
    {
        final BufferPool tessellator = BufferPool.getInstance();
        final BufferBuilder buffer = tessellator.getBuffer();
        RenderStateManager.setShader(GameRenderer::getPositionTexColorShader);
        RenderStateManager.setShaderTexture(0, this.texture);

        RenderStateManager.clearColor(1f, 1f, 1f, 1f);
        float sWidth;
        float sHeight;
        float s0x;
        float s0y;
        final int iTileWidth = 16 * this.scale;
        // In FIXED mode the texture span follows tile count. With scale 2 and width 320, the u
        // span is 320 / 32 = 10 texture widths.
        sWidth = (float)width / (float)iTileWidth;
        sHeight = (float)height / (float)iTileWidth;
        s0x = 0;
        s0y = 0;
        if(this.centered)
        {
            // Shifts the start so the span is centred on the middle of the texture. Width 320 with
            // 32-pixel tiles gives s0x = -4.5, so u runs from -4.5 to 5.5, centred on 0.5.
            s0x = (iTileWidth - width) / (2f * iTileWidth);
            s0y = (iTileWidth - height) / (2f * iTileWidth);
        }
        switch(this.scaleMode)
        {
            case FULL:
            {
                // FULL mode fits the longer side to scale texture widths. At scale 1, a 320 by 240
                // area gives spans of 1 and 0.75, and centering sets s0y to 0.125.
                final float size = Math.max(width, height);
                sWidth = this.scale * width / size;
                sHeight = this.scale * height / size;
                if(this.centered)
                {
                    s0x = scale * (size - width) / (2 * size);
                    s0y = scale * (size - height) / (2 * size);
                }
                break;
            }
            case STRETCH:
            {
                // STRETCH maps the texture scale times across each axis regardless of aspect
                // ratio, and ignores centering.
                sWidth = this.scale;
                sHeight = this.scale;
                s0x = 0;
                s0y = 0;
                break;
            }
        }
        buffer.begin(DrawMode.QUADS, ShapeTables.POSITION_TEX_COLOR);
        // Corners go bottom-left, bottom-right, top-right, top-left. The bottom edge at y = height
        // takes v = s0y + sHeight.
        buffer.vertex(0.0D, (double)height, 0.0D).uv(s0x, s0y + sHeight).color(255, 255, 255, 255).endVertex();
        buffer.vertex((double)width, (double)height, 0.0D).uv(s0x + sWidth, s0y + sHeight).color(255, 255, 255, 255).endVertex();
        buffer.vertex((double)width, 0.0D, 0.0D).uv(s0x + sWidth, s0y).color(255, 255, 255, 255).endVertex();
        buffer.vertex(0.0D, 0.0D, 0.0D).uv(s0x, s0y).color(255, 255, 255, 255).endVertex();

        tessellator.end();
    }
}
