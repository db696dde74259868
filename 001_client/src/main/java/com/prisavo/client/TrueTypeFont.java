/*
 * Serves glyphs from a TrueType font through stb_truetype. The constructor scales the given ascent
 * and descent, derives the pixel scale and line height, and records code points to leave out.
 * getSlot measures one glyph's bitmap box and horizontal metrics with those values, and getKeys
 * lists the code points below 65535 that are not left out. The native font info and the font data
 * buffer belong to this object and are freed together by close, so neither must be used after it.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.IntArraySet;
import it.unimi.dsi.fastutil.ints.IntCollection;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.stream.IntStream;

import javax.annotation.Nullable;

import org.lwjgl.stb.STBTTFontinfo;
import org.lwjgl.stb.STBTruetype;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;

public final class TrueTypeFont implements GlyphProvider
{
    private final ByteBuffer fontData;
    public final STBTTFontinfo fontInfo;
    public final float scale;
    public final float ascent;
    public final float descent;
    public final float pixelScale;
    public final float lineHeight;
    /** Code points this font does not provide glyphs for. */
    private final IntSet supportedCodePoints = new IntArraySet();

    @Override
    public void close()
    {
        this.fontInfo.free();
        MemoryUtil.memFree(this.fontData);
    }

    @Override
    public IntSet getKeys()
    {
        // Builds a new set on every call by testing each code point from 0 through 65534; it only
        // filters by the exclusion set and does not ask the font whether a glyph exists.
        return IntStream.range(0, 65535).filter(codePoint -> !this.supportedCodePoints.contains(codePoint)).collect(IntOpenHashSet::new, IntCollection::add, IntCollection::addAll);
    }

    @Override
    @Nullable
    public MapPreviewRenderer getSlot(int codePoint)
    {
        // Left-out code points return null at once, before any native call.
        if (this.supportedCodePoints.contains(codePoint))
        {
            return null;
        }
        else
        {
            MemoryStack stack = MemoryStack.stackPush();
            MapPreviewRenderer glyph;

            try
            {
                IntBuffer ix0 = stack.mallocInt(1);
                IntBuffer iy0 = stack.mallocInt(1);
                IntBuffer ix1 = stack.mallocInt(1);
                IntBuffer iy1 = stack.mallocInt(1);
                int glyphIndex;
                // stb_truetype returns glyph index 0 when the font has no glyph for the code
                // point.
                if ((glyphIndex = STBTruetype.stbtt_FindGlyphIndex(this.fontInfo, codePoint)) == 0)
                {
                    glyph = null;
                }
                else
                {
                    STBTruetype.stbtt_GetGlyphBitmapBoxSubpixel(this.fontInfo, glyphIndex, this.pixelScale, this.pixelScale, this.ascent, this.descent, ix0, iy0, ix1, iy1);
                    int width;
                    int height;
                    // An empty box, as for a glyph with no outline, gives null; height is assigned
                    // only when width is positive.
                    if ((width = ix1.get(0) - ix0.get(0)) > 0 && (height = iy1.get(0) - iy0.get(0)) > 0)
                    {
                        IntBuffer advance = stack.mallocInt(1);
                        IntBuffer leftBearing = stack.mallocInt(1);
                        STBTruetype.stbtt_GetGlyphHMetrics(this.fontInfo, glyphIndex, advance, leftBearing);
                        // stb_truetype's box y grows downward, so the y bounds are negated;
                        // advance and left bearing come in font units and are scaled to pixels
                        // with pixelScale.
                        glyph = new MapPreviewRenderer(this, ix0.get(0), ix1.get(0), -iy0.get(0), -iy1.get(0), advance.get(0) * this.pixelScale, leftBearing.get(0) * this.pixelScale, glyphIndex);
                    }
                    else
                    {
                        glyph = null;
                    }
                }
            }
            catch (Throwable error)
            {
                // This works like try-with-resources: the stack frame is popped on both paths, and
                // a failure while closing is attached to the original error.
                if (stack != null)
                {
                    try
                    {
                        stack.close();
                    }
                    catch (Throwable closeError)
                    {
                        error.addSuppressed(closeError);
                    }
                }

                throw error;
            }

            if (stack != null)
            {
                stack.close();
            }

            return glyph;
        }
    }

    public TrueTypeFont(ByteBuffer dataBuffer, STBTTFontinfo fontInfo, float fontSize, float adjustedScale, float ascent, float descent, String supportedCharacters)
    {
        this.fontData = dataBuffer;
        this.fontInfo = fontInfo;
        this.scale = adjustedScale;
        supportedCharacters.codePoints().forEach(this.supportedCodePoints::add);
        this.ascent = ascent * adjustedScale;
        this.descent = descent * adjustedScale;
        // The pixel height is fontSize times adjustedScale, e.g. 11 and 2 give a scale for
        // 22-pixel glyphs.
        this.pixelScale = STBTruetype.stbtt_ScaleForPixelHeight(fontInfo, fontSize * adjustedScale);
        MemoryStack stack = MemoryStack.stackPush();

        try
        {
            IntBuffer tmpAscent = stack.mallocInt(1);
            IntBuffer tmpDescent = stack.mallocInt(1);
            IntBuffer tmpLineGap = stack.mallocInt(1);
            STBTruetype.stbtt_GetFontVMetrics(fontInfo, tmpAscent, tmpDescent, tmpLineGap);
            // Line height uses the font's own ascent in font units, converted with pixelScale, not
            // the ascent argument.
            this.lineHeight = tmpAscent.get(0) * this.pixelScale;
        }
        catch (Throwable error)
        {
            if (stack != null)
            {
                try
                {
                    stack.close();
                }
                catch (Throwable closeError)
                {
                    error.addSuppressed(closeError);
                }
            }

            throw error;
        }

        if (stack != null)
        {
            stack.close();
        }
    }
}
