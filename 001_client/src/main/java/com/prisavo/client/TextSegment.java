/*
 * Per-character callback that lays out one run of styled text. test runs once per glyph: it draws
 * the glyph quad into the buffer for that glyph's texture, collects strikethrough and underline
 * rectangles, and advances cursorX by the glyph width. renderUnderlines is called after the run to
 * draw an optional colored rectangle and all collected lines, and it returns the final cursorX.
 * Shadow mode scales colors to a quarter, offsets glyphs by info.getMultiplier(), and shifts lines
 * by 1.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

public final class TextSegment implements SlotPredicate {
    private final float alpha;
    private final float red;
    private final float green;
    private final float blue;
    public float cursorX;
    public float cursorY;
    public final Renderable textureCache;
    public final TextRenderer renderer;
    /**
     * Cache for getFontInfo: the last Style is compared by identity, so a run that keeps one Style
     * object looks up its glyph set only once.
     */
    private GlyphSet cachedFontRef;
    private final boolean shadow;
    private final float colorScale;
    @Nullable
    private List stuckSpeed;
    private final TransparencyMode renderType;
    private Style lastFontKey;
    private final Matrix4 lightTexture;
    private final int packedLight;

    @Override
    public boolean test(int index, Style style, int glyphCode) {
        GlyphSet glyphSet = this.getFontInfo(style);
        Tunable info = glyphSet.getGlyphInfo(glyphCode);
        QuadRenderer glyph = style.isObfuscated() && glyphCode != 32 ? glyphSet.getRandomRenderer(info) : glyphSet.getRenderer(glyphCode);
        // From here on glyphCode holds a bold flag, 1 when bold and 0 otherwise.
        glyphCode = style.isBold() ? 1 : 0;
        float alpha = this.alpha;
        float red;
        float green;
        float blue;
        TextColor textColor;
        if ((textColor = style.getColor()) != null) {
            int rgb;
            // A style color replaces the base RGB and is scaled the same way as in the
            // constructor. For example, 0xFF8000 without shadow gives red 1.0, green 128/255
            // (about 0.502) and blue 0. Alpha stays the base color's.
            red = (float)((rgb = textColor.getRgb()) >> 16 & 255) / 255.0F * this.colorScale;
            green = (float)(rgb >> 8 & 255) / 255.0F * this.colorScale;
            blue = (float)(rgb & 255) / 255.0F * this.colorScale;
        } else {
            red = this.red;
            green = this.green;
            blue = this.blue;
        }

        // Space glyphs are not drawn, but they still advance the cursor and can carry lines.
        if (!(glyph instanceof SpaceGlyph)) {
            float bonus = glyphCode != 0 ? info.getBonus() : 0.0F;
            float multiplier = this.shadow ? info.getMultiplier() : 0.0F;
            BufferBuilder buffer = this.textureCache.resolve(glyph.getTextureForMode(this.renderType));
            this.renderer.drawQuad(glyph, glyphCode != 0, style.isItalic(), bonus, this.cursorX + multiplier, this.cursorY + multiplier, this.lightTexture, buffer, red, green, blue, alpha, this.packedLight);
        }

        // The bold-aware advance is also the right end of any line drawn under this glyph.
        float advance = info.getValue(glyphCode != 0);
        float shadowShift = this.shadow ? 1.0F : 0.0F;
        // The strikethrough band spans 4.5 to 3.5 below cursorY and the underline spans 9 to 8.
        // Each starts 1 unit left of the glyph and moves 1 further in shadow mode.
        if (style.isStrikethrough()) {
            this.addUnderline(new ModelTransform(this.cursorX + shadowShift - 1.0F, this.cursorY + shadowShift + 4.5F, this.cursorX + shadowShift + advance, this.cursorY + shadowShift + 4.5F - 1.0F, 0.01F, red, green, blue, alpha));
        }

        if (style.isUnderlined()) {
            this.addUnderline(new ModelTransform(this.cursorX + shadowShift - 1.0F, this.cursorY + shadowShift + 9.0F, this.cursorX + shadowShift + advance, this.cursorY + shadowShift + 9.0F - 1.0F, 0.01F, red, green, blue, alpha));
        }

        this.cursorX += advance;
        return true;
    }

    public TextSegment(TextRenderer renderer, Renderable textureCache, float cursorX, float cursorY, int color, boolean shadow, Matrix4 matrix, TransparencyMode renderType, int packedLight) {
        this.renderer = renderer;
        this.textureCache = textureCache;
        this.cursorX = cursorX;
        this.cursorY = cursorY;
        this.shadow = shadow;
        // A shadow is a quarter of the text color, so 0xFFFFFF gives 0.25 per channel. Alpha comes
        // unscaled from the top byte, so 0x80FFFFFF gives 128/255, about 0.502.
        this.colorScale = shadow ? 0.25F : 1.0F;
        this.red = (float)(color >> 16 & 255) / 255.0F * this.colorScale;
        this.green = (float)(color >> 8 & 255) / 255.0F * this.colorScale;
        this.blue = (float)(color & 255) / 255.0F * this.colorScale;
        this.alpha = (float)(color >> 24 & 255) / 255.0F;
        // An identity matrix is replaced by QuadRenderer.FLAT_TYPE, and any other matrix is kept.
        this.lightTexture = !matrix.isIdentity() ? matrix : QuadRenderer.FLAT_TYPE;
        this.renderType = renderType;
        this.packedLight = packedLight;
    }

    public float renderUnderlines(int color, float xOffset) {
        if (color != 0) {
            // The rectangle spans from xOffset-1 to cursorX+1 and from cursorY-1 to cursorY+9, in
            // the given color without shadow scaling.
            this.addUnderline(new ModelTransform(xOffset - 1.0F, this.cursorY + 9.0F, this.cursorX + 1.0F, this.cursorY - 1.0F, 0.01F, (float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, (float)(color >> 24 & 255) / 255.0F));
        }

        if (this.stuckSpeed != null) {
            // All collected lines are drawn with the default font's default renderer into its
            // texture's buffer, whatever fonts the glyphs used.
            QuadRenderer glyph = this.renderer.getGlyphProvider(Style.DEFAULT_FONT).getDefaultRenderer();
            BufferBuilder buffer = this.textureCache.resolve(glyph.getTextureForMode(this.renderType));
            Iterator iterator;

            Iterator iteratorCopy = iterator = this.stuckSpeed.iterator();

            while(iteratorCopy.hasNext()) {
                ModelTransform underline = (ModelTransform)iterator.next();
                iteratorCopy = iterator;
                glyph.renderOutline(underline, this.lightTexture, buffer, this.packedLight);
            }
        }

        // The pen position after the last glyph, for the caller to continue from.
        return this.cursorX;
    }

    private void addUnderline(ModelTransform underline) {
        if (this.stuckSpeed == null) {
            this.stuckSpeed = Lists.newArrayList();
        }

        this.stuckSpeed.add(underline);
    }

    private GlyphSet getFontInfo(Style style) {
        if (style == this.lastFontKey) {
            return this.cachedFontRef;
        } else {
            this.lastFontKey = style;
            this.cachedFontRef = this.renderer.getGlyphProvider(style.getFont());
            return this.cachedFontRef;
        }
    }

    public TextSegment(TextRenderer renderer, Renderable textureCache, float cursorX, float cursorY, int color, boolean shadow, Matrix4 lightTexture, boolean seeThrough, int packedLight) {
        // A true seeThrough selects TransparencyMode.SEE_THROUGH, and false selects NORMAL.
        this(renderer, textureCache, cursorX, cursorY, color, shadow, lightTexture, seeThrough ? TransparencyMode.SEE_THROUGH : TransparencyMode.NORMAL, packedLight);
    }
}
