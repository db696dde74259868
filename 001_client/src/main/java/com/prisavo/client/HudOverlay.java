/*
 * Draws one on-screen key box: a background whose grey level fades over 100 ms when the bound
 * key's pressed state changes, an optional one-pixel gradient border, and content chosen by mode.
 * On each call, render reads the key through updateActiveState, which records when the state last
 * changed, and that time drives the fade. setColorScheme must be called before render, because
 * every drawing path reads colorScheme, and the two counter modes also need setSource. The
 * use...Mode methods set mode and size together and return this, so they can be chained.
 */
package com.prisavo.client;

import java.awt.Color;

import org.lwjgl.opengl.GL20;

public class HudOverlay {
    /**
     * The pressed state seen on the previous render, compared with the current one to detect a
     * change.
     */
    private boolean active;
    /**
     * Time in milliseconds of the last press or release; it starts at 0, so the first frame shows
     * the fade already finished.
     */
    private long lastChangeTime;
    private final KeyBindingEntry state;
    private LayoutBox colorScheme;
    private HudOverlayMode mode = HudOverlayMode.DEFAULT;
    /**
     * 24 in DEFAULT mode, 14 or 20 after a mode setter; it is only reported through getSize, and
     * render takes its width and height as arguments instead.
     */
    private double size = 24;
    private SettingsScreen3 source;

    public HudOverlay(KeyBindingEntry state) {
        this.state = state;
    }

    public void setColorScheme(LayoutBox colorScheme) {
        this.colorScheme = colorScheme;
    }

    private void drawGradientQuad(float x1, float y1, float x2, float y2, boolean pressed) {
        BufferPool pool = BufferPool.getInstance();
        VertexBuilder builder = pool.getBuffer();
        // Colors are sampled at the quad's two x ends, so each quad's gradient runs horizontally.
        Color startColor = new Color(this.colorScheme.getColorRgb(x1, pressed));
        Color endColor = new Color(this.colorScheme.getColorRgb(x2, pressed));
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.resetViewport();
        GL20.glShadeModel(7425);
        RenderStateManager.setViewportRect(770, 771, 1, 0);
        builder.begin(DrawMode.DEFAULT, ShapeTables.positionColorFormat);
        // Vertices go bottom-left, bottom-right, top-right and top-left; vertices at x1 take the
        // start color and those at x2 the end color.
        builder.position((double)x1, (double)y2, 0.0D).createVertexPart(startColor.getRed(), startColor.getGreen(), startColor.getBlue(), startColor.getAlpha()).endVertex();
        builder.position((double)x2, (double)y2, 0.0D).createVertexPart(endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha()).endVertex();
        builder.position((double)x2, (double)y1, 0.0D).createVertexPart(endColor.getRed(), endColor.getGreen(), endColor.getBlue(), endColor.getAlpha()).endVertex();
        builder.position((double)x1, (double)y1, 0.0D).createVertexPart(startColor.getRed(), startColor.getGreen(), startColor.getBlue(), startColor.getAlpha()).endVertex();
        pool.release();
        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }

    public double getSize() {
        return this.size;
    }

    private void drawCenteredText(PoseStack poseStack, String text, double height, double width, boolean pressed) {
        TextRenderer font = Minecraft.getInstance().font;
        // Integer centering: a width of 24 and text 10 pixels wide give x = 7, and a height of 24
        // gives y = (24 - 9) / 2 + 1 = 8; the text color is sampled at x.
        int x = ((int)width - font.measureString(text)) / 2;
        // 9 is the font's line height
        font.drawStringNoShadow(poseStack, text, x, ((int)height - 9) / 2 + 1, this.colorScheme.getColorRgb((float)x, pressed));
    }

    public void render(PoseStack poseStack, float width, float height) {
        boolean pressed = this.updateActiveState();
        // progress rises from 0 to 1 in the 100 ms after a change, e.g. 0.5 at 50 ms. A held key
        // grows toward grey 0.8, and a released key is inverted, so 50 ms after release it gives
        // (1 - 0.5) * 0.8 = 0.4 and it ends at 0.
        float progress = Math.min(1.0F, (float)(System.currentTimeMillis() - this.lastChangeTime) / 100.0F);
        progress = (pressed ? progress : 1.0F - progress) * 0.80F;
        DrawUtil.fillRect(0, 0, (int)width, (int)height, new Color(progress, progress, progress, 0.6F));
        // Top, right, bottom and left strips; the bottom and left pass x1 greater than x2, but
        // each vertex is still colored by its own x, so the border gradient lines up along every
        // edge.
        if (this.colorScheme.isVisible()) {
            this.drawGradientQuad(0.0F, 0.0F, width, 1.0F, pressed);
            this.drawGradientQuad(width - 1.0F, 0.0F, width, height, pressed);
            this.drawGradientQuad(width, height, 0.0F, height - 1.0F, pressed);
            this.drawGradientQuad(1.0F, height, 0.0F, 0.0F, pressed);
        }

        // SMALL_COUNTER draws a label, LARGE_COUNTER shows the right panel's count, LARGE the left
        // panel's, SMALL a short bar and DEFAULT the bound key's name.
        switch(this.mode) {
        case SMALL_COUNTER:
           this.drawLabel(poseStack, height, width, pressed);
           break;
        case LARGE_COUNTER:
           this.drawCenteredText(poseStack, this.formatCount(true), height, width, pressed);
           break;
        case LARGE:
           this.drawCenteredText(poseStack, this.formatCount(false), height, width, pressed);
           break;
        case SMALL:
           this.drawCenteredLine(height, width, pressed);
           break;
        case DEFAULT:
           this.drawCenteredText(poseStack, this.state.toKeyMapping().getString(), height, width, pressed);
           break;
        }

    }

    private boolean updateActiveState() {
        // The time is reset only when the state flips, so holding the key does not restart the
        // fade.
        boolean pressed = this.state.isPressed();
        if(this.active != pressed) {
            this.lastChangeTime = System.currentTimeMillis();
        }

        this.active = pressed;
        return pressed;
    }

    public HudOverlay useSmallMode() {
        this.size = 14.0D;
        this.mode = HudOverlayMode.SMALL;
        return this;
    }

    public HudOverlay useSmallCounterMode() {
        this.size = 14.0D;
        this.mode = HudOverlayMode.SMALL_COUNTER;
        return this;
    }

    public HudOverlay useLargeMode() {
        this.size = 20;
        this.mode = HudOverlayMode.LARGE;
        return this;
    }

    public HudOverlay useLargeCounterMode() {
        this.size = 20.0D;
        this.mode = HudOverlayMode.LARGE_COUNTER;
        return this;
    }

    public void setSource(SettingsScreen3 source) {
        this.source = source;
    }

    private String formatCount(boolean right) {
        // true selects the right panel; source must have been set first.
        SettingsListPanel panel = right ? this.source.getRightPanel() : this.source.getLeftPanel();
        int count = panel.getCount();
        // A count of zero shows fixed text, different for each side, instead of "0"; any other
        // count is shown as a decimal number.
        if (count == 0) {
            if (right) {
                return GoalPackages.decryptString("");
            }
            return ServerData.decode("");
        } else {
            return count + "";
        }
    }

    private void drawCenteredLine(float height, float width, boolean pressed) {
        // A 2-pixel-tall bar across the middle half: with width 24 and height 14, it spans x 6 to
        // 18 and y 6 to 8.
        this.drawGradientQuad(width * 0.25F, height / 2.0F - 1.0F, width * 0.75F, height / 2.0F + 1.0F, pressed);
    }

    private void drawLabel(PoseStack poseStack, double height, double width, boolean pressed) {
        TextRenderer font = Minecraft.getInstance().font;
        int x = ((int)width - font.measureString(GoalPackages.decryptString(""))) / 2;
        // Placed 4 pixels above the vertical centre and drawn at scale 2; x is centred using the
        // unscaled width of the measured string.
        int y = ((int)height - 9) / 2 - 4;
        DrawUtils.drawScaledString(poseStack, ServerData.decode(""), x, y, this.colorScheme.getColorRgb((float)x, pressed), 2.0F, false);
    }
}
