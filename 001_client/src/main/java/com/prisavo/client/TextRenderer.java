package com.prisavo.client;

import com.google.common.collect.Lists;
import com.ibm.icu.text.Bidi;

import java.util.List;
import java.util.function.Function;

/**
 * Measures, wraps and draws text with the glyphs of the fonts it is given (by font id). Text on
 * screen is drawn through its own buffer and flushed at once; text in the level goes into the
 * buffers and matrix the caller hands in. A shadow is the same text drawn first, one unit down and
 * right, at a quarter of the brightness.
 */
public final class TextRenderer {
    public final int lineHeight = 9;
    private final Function<ResourceLocation, GlyphSet> fonts;
    private final TextWrapper splitter;
    private final RenderBufferManager bufferSource = Renderable.ofEmpty(new VertexBuilder(256));

    public TextRenderer(Function<ResourceLocation, GlyphSet> fonts) {
        this.fonts = fonts;
        this.splitter = new TextWrapper((codePoint, style) -> this.getGlyphProvider(style.getFont()).getGlyphInfo(codePoint).getValue(style.isBold()));
    }

    public GlyphSet getGlyphProvider(ResourceLocation fontId) {
        return this.fonts.apply(fontId);
    }

    public TextWrapper getTextProcessor() {
        return this.splitter;
    }

    public int measureString(String text) {
        return MathUtils.ceil(this.splitter.getStringWidth(text));
    }

    public int measureWidth(TextBuilderResult text) {
        return MathUtils.ceil(this.splitter.getWidth(text));
    }

    public int measureGlyph(OrderedText text) {
        return MathUtils.ceil(this.splitter.getWidthOf(text));
    }

    public int width(String text) {
        return this.measureString(text);
    }

    public int width(TextBuilderResult text) {
        return this.measureWidth(text);
    }

    public int width(OrderedText text) {
        return this.measureGlyph(text);
    }

    public int getWidth(String text) {
        return this.measureString(text);
    }

    public int getWidth(TextBuilderResult text) {
        return this.measureWidth(text);
    }

    public int getWidth(OrderedText text) {
        return this.measureGlyph(text);
    }

    public int getStringWidth(String text) {
        return this.measureString(text);
    }

    public int getStringWidth(TextBuilderResult text) {
        return this.measureWidth(text);
    }

    /**
     * The height the text takes when wrapped to the width.
     */
    public int measureHeight(String text, int maxWidth) {
        return this.lineHeight * this.splitter.splitLines(text, maxWidth, Style.EMPTY).size();
    }

    public String trimString(String text, int maxWidth) {
        return this.splitter.trimToWidth(text, maxWidth, Style.EMPTY);
    }

    /**
     * The longest start of the text that fits, or with reverse the longest end.
     */
    public String trimStringBidi(String text, int maxWidth, boolean reverse) {
        return reverse ? this.splitter.trimStartToWidth(text, maxWidth, Style.EMPTY) : this.splitter.trimToWidth(text, maxWidth, Style.EMPTY);
    }

    public TextBuilderResult substrByWidth(TextBuilderResult text, int maxWidth) {
        return this.splitter.trimFormatted(text, maxWidth, Style.EMPTY);
    }

    /**
     * The text wrapped to the width, one ordered line each.
     */
    public List splitLines(TextBuilderResult text, int maxWidth) {
        List lines = Lists.newArrayList();
        for (Object line : this.splitter.splitToList(text, maxWidth, Style.EMPTY)) {
            lines.add(Language.getInstance().toOrdered((TextBuilderResult) line));
        }
        return lines;
    }

    public List split(TextBuilderResult text, int maxWidth) {
        return this.splitLines(text, maxWidth);
    }

    private static OrderedText order(TextBuilderResult text) {
        return Language.getInstance().toOrdered(text);
    }

    /**
     * Draws on screen with the pose's matrix and returns the x where the text ends.
     */
    private int drawOnScreen(PoseStack poseStack, OrderedText text, float x, float y, int color, boolean shadow) {
        int end = this.drawInBatch(text, x, y, color, shadow, poseStack.last().getFirst(), this.bufferSource, false, 0, 15728880);
        this.bufferSource.endLastBatch();
        return end;
    }

    public int drawString(PoseStack poseStack, OrderedText text, float x, float y, int color) {
        return this.drawOnScreen(poseStack, text, x, y, color, false);
    }

    public int drawString(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawOnScreen(poseStack, order(text), x, y, color, false);
    }

    public int drawString(PoseStack poseStack, String text, float x, float y, int color) {
        return this.drawStringNoShadow(poseStack, text, x, y, color);
    }

    public int drawStringNoShadow(PoseStack poseStack, String text, float x, float y, int color) {
        return this.drawOnScreen(poseStack, OrderedText.of(text, Style.EMPTY), x, y, color, false);
    }

    public int draw(PoseStack poseStack, String text, float x, float y, int color) {
        return this.drawStringNoShadow(poseStack, text, x, y, color);
    }

    public int draw(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawString(poseStack, text, x, y, color);
    }

    public int draw(PoseStack poseStack, OrderedText text, float x, float y, int color) {
        return this.drawString(poseStack, text, x, y, color);
    }

    public int drawComponentPlain(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawString(poseStack, text, x, y, color);
    }

    public int drawComponentPlain(PoseStack poseStack, OrderedText text, float x, float y, int color) {
        return this.drawString(poseStack, text, x, y, color);
    }

    public int drawGlyph(PoseStack poseStack, OrderedText text, float x, float y, int color) {
        return this.drawString(poseStack, text, x, y, color);
    }

    public int drawShadow(PoseStack poseStack, String text, float x, float y, int color) {
        return this.drawOnScreen(poseStack, OrderedText.of(text, Style.EMPTY), x, y, color, true);
    }

    public int drawShadow(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawOnScreen(poseStack, order(text), x, y, color, true);
    }

    public int drawShadow(PoseStack poseStack, OrderedText text, float x, float y, int color) {
        return this.drawOnScreen(poseStack, text, x, y, color, true);
    }

    /**
     * Same as drawShadow; the boss bar title is drawn under this name.
     */
    public int drawWithShadow(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawStringWithShadow(PoseStack poseStack, String text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawComponent(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawComponentAt(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawOrdered(PoseStack poseStack, OrderedText text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawText(PoseStack poseStack, OrderedText text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawText(PoseStack poseStack, TextBuilderResult text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawText(PoseStack poseStack, String text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x, y, color);
    }

    public int drawStringShadowed(PoseStack poseStack, String text, float x, float y, int color, boolean shadow) {
        return this.drawOnScreen(poseStack, OrderedText.of(text, Style.EMPTY), x, y, color, shadow);
    }

    /**
     * Draws the text with its middle at x.
     */
    public int drawCenteredText(PoseStack poseStack, String text, float x, float y, int color) {
        return this.drawShadow(poseStack, text, x - this.measureString(text) / 2.0F, y, color);
    }

    /**
     * Wraps the text to the width and draws the lines one under another, without a shadow.
     */
    public void drawWordWrap(TextBuilderResult text, int x, int y, int maxWidth, int color) {
        Matrix4 matrix = new PoseStack().last().getFirst();
        for (Object line : this.splitLines(text, maxWidth)) {
            this.drawInBatch((OrderedText) line, (float) x, (float) y, color, false, matrix, this.bufferSource, false, 0, 15728880);
            y += this.lineHeight;
        }
        this.bufferSource.endLastBatch();
    }

    public void drawLines(TextBuilderResult text, int x, int y, int maxWidth, int color) {
        this.drawWordWrap(text, x, y, maxWidth, color);
    }

    public int drawComponentLine(TextBuilderResult text, float x, float y, int color, boolean shadow, Matrix4 matrix, Renderable buffers, boolean seeThrough, int backgroundColor, int light) {
        return this.drawInBatch(order(text), x, y, color, shadow, matrix, buffers, seeThrough, backgroundColor, light);
    }

    public int draw(String text, float x, float y, int color, boolean shadow, Matrix4 matrix, Renderable buffers, boolean seeThrough, int backgroundColor, int light) {
        return this.drawInBatch(OrderedText.of(text, Style.EMPTY), x, y, color, shadow, matrix, buffers, seeThrough, backgroundColor, light);
    }

    /**
     * With bidi set, the text is first put into display order for a right-to-left language.
     */
    public int draw(String text, float x, float y, int color, boolean shadow, Matrix4 matrix, Renderable buffers, boolean seeThrough, int backgroundColor, int light, boolean bidi) {
        return this.draw(bidi && this.isRightToLeft() ? this.mirror(text) : text, x, y, color, shadow, matrix, buffers, seeThrough, backgroundColor, light);
    }

    public int stringWidth(String text) {
        return this.measureString(text);
    }

    public void drawWrapped(PoseStack poseStack, TextBuilderResult text, int x, int y, int color) {
        this.drawString(poseStack, text, (float) x, (float) y, color);
    }

    /**
     * Whether the selected language is written right to left.
     */
    public boolean isRightToLeft() {
        return Minecraft.getInstance().getLanguageManager().getSelected().isRightToLeft();
    }

    /**
     * Puts a right-to-left line into display order, mirroring brackets and the like.
     */
    public String mirror(String text) {
        Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_RIGHT_TO_LEFT);
        bidi.setReorderingMode(Bidi.REORDER_DEFAULT);
        return bidi.writeReordered(Bidi.DO_MIRRORING);
    }

    public int drawGlyphPlain(OrderedText text, float x, float y, int color, boolean shadow, Matrix4 matrix, Renderable buffers, boolean seeThrough, int backgroundColor, int light) {
        return this.drawInBatch(text, x, y, color, shadow, matrix, buffers, seeThrough, backgroundColor, light);
    }

    /**
     * Draws the text in the outline colour at the eight neighbouring offsets and then the text
     * itself on top.
     */
    public void drawOutlinedGlyph(OrderedText text, float x, float y, int color, int outlineColor, Matrix4 matrix, Renderable buffers, int light) {
        for (int dx = -1; dx <= 1; ++dx) {
            for (int dy = -1; dy <= 1; ++dy) {
                if (dx != 0 || dy != 0) {
                    text.visit(new TextSegment(this, buffers, x + dx, y + dy, adjustColor(outlineColor), false, matrix, false, light));
                }
            }
        }
        Matrix4 front = matrix.copy();
        front.translate(0.0F, 0.0F, 0.03F);
        this.drawInBatch(text, x, y, color, false, front, buffers, false, 0, light);
    }

    /**
     * A colour without alpha is drawn opaque.
     */
    private static int adjustColor(int color) {
        return color >>> 24 == 0 ? color | -16777216 : color;
    }

    /**
     * Puts the text into the buffers: the shadow first, then the text slightly in front of it.
     * Returns the x where the text ends, one more with a shadow.
     */
    private int drawInBatch(OrderedText text, float x, float y, int color, boolean shadow, Matrix4 matrix, Renderable buffers, boolean seeThrough, int backgroundColor, int light) {
        color = adjustColor(color);
        Matrix4 front = matrix.copy();
        if (shadow) {
            TextSegment shadowPass = new TextSegment(this, buffers, x, y, color, true, matrix, seeThrough, light);
            text.visit(shadowPass);
            shadowPass.renderUnderlines(0, x);
            front.translate(0.0F, 0.0F, 0.03F);
        }
        TextSegment pass = new TextSegment(this, buffers, x, y, color, false, front, seeThrough, light);
        text.visit(pass);
        return (int) pass.renderUnderlines(backgroundColor, x) + (shadow ? 1 : 0);
    }

    /**
     * Puts one glyph quad into the buffer; bold draws it a second time shifted by the bold offset.
     */
    public void drawQuad(QuadRenderer glyph, boolean bold, boolean italic, float boldOffset, float x, float y, Matrix4 matrix, BufferBuilder buffer, float red, float green, float blue, float alpha, int light) {
        glyph.render(italic, x, y, matrix, buffer, red, green, blue, alpha, light);
        if (bold) {
            glyph.render(italic, x + boldOffset, y, matrix, buffer, red, green, blue, alpha, light);
        }
    }
}
