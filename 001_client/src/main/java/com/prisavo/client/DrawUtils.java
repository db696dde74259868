/*
 * Static helpers that draw textures, plain and rounded rectangles, player skins and scaled text.
 * The rectangle and tinted-texture helpers share one pooled VertexBuilder. Each of them takes the
 * buffer with getBuffer, begins a batch of quads, adds its vertices and then calls release, so
 * every vertex is added between those two calls. Colors are split from the ARGB int of a
 * java.awt.Color into four floats in the 0–1 range and passed to the render state before any
 * vertex is added.
 */
package com.prisavo.client;

import java.awt.Color;
import java.util.UUID;

public final class DrawUtils {

    /**
     * Fetched once when the class loads and shared by every method here that builds vertices.
     */
    private static final BufferPool pool = BufferPool.getInstance();

    public static void drawTexture(PoseStack poseStack, String resourcePath, int x, int y, int width, int height) {
        DrawUtil.bindTexture(new ResourceLocation(resourcePath));
        // Passes 0,0 as the source offset and the drawn width and height as the texture size,
        // where drawTextureRef passes fixed values.
        InGameHud.blitSubRegion(poseStack, x, y, 0.0F, 0.0F, width, height, width, height);
    }

    public static void drawTextureRef(PoseStack poseStack, ResourceLocation resourceLocation, int x, int y, int width, int height) {
        DrawUtil.bindTexture(resourceLocation);
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, 1.0f);
        RenderStateManager.clearDepthBuffer();
        // Blending is configured just for this one blit and is turned off again right after it.
        RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ZERO);
        // Unlike drawTexture, the source offset is fixed at 24,24 and the texture size at 192 by
        // 192, whatever width and height are drawn.
        InGameHud.blitSubRegion(poseStack, x, y, 24.0F, 24.0F, width, height, 192, 192);
        RenderStateManager.disableBlend();
    }

    public static void drawColoredTexture(String resourcePath, double x, double y, float width, float height, Color color) {
        drawTintedTexture(new ResourceLocation(resourcePath), x, y, width, height, color);
    }

    public static void drawRect(double left, double top, double right, double bottom, Color color) {
        VertexBuilder vertexConsumer = pool.getBuffer();

        RenderStateManager.clearDepthBuffer();
        RenderStateManager.resetViewport();
        // Alpha is the top byte of the ARGB value. For example, new Color(255, 0, 0, 128) gives
        // alpha 128/255 ≈ 0.50, red 1.0 and green and blue 0.
        float alpha = ((float) (color.getRGB() >> 24 & 255) / 255.0F);
        RenderStateManager.setClearColorSafe((float) ((color.getRGB() >> 16) & 255) / 255.0F, (float) ((color.getRGB() >> 8) & 255) / 255.0F, (float) ((color.getRGB()) & 255) / 255.0F, alpha);
        vertexConsumer.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.QUADS);
        // The corners are added bottom-left, bottom-right, top-right, top-left, which is the four
        // vertices of one quad.
        vertexConsumer.vertex(left, bottom, 0.0D).endVertex();
        vertexConsumer.vertex(right, bottom, 0.0D).endVertex();
        vertexConsumer.vertex(right, top, 0.0D).endVertex();
        vertexConsumer.vertex(left, top, 0.0D).endVertex();

        // Hands the buffer back to the pool once all four vertices are in.
        pool.release();

        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }

    public static void drawRoundedRect(double x, double y, double right, double bottom, double radius, Color color) {
        VertexBuilder vertexConsumer = pool.getBuffer();

        RenderStateManager.clearDepthBuffer();
        RenderStateManager.resetViewport();
        float alpha = ((float) (color.getRGB() >> 24 & 255) / 255.0F);
        RenderStateManager.setClearColorSafe((float) ((color.getRGB() >> 16) & 255) / 255.0F, (float) ((color.getRGB() >> 8) & 255) / 255.0F, (float) ((color.getRGB()) & 255) / 255.0F, alpha);
        vertexConsumer.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.QUADS);

        // Each loop traces the arc of one corner.
        for (double angle = 0.0D; angle <= 90.0D; angle += 0.1D) {
            // At angle 0 this gives (x + radius, y) and at 90 it gives (x, y + radius), which is
            // the top-left corner, stepped every 0.1 degree.
            vertexConsumer.vertex(x + radius + Math.sin(angle * Math.PI / 180.0D) * (radius * -1.0D), y + radius + Math.cos(angle * Math.PI / 180.0D) * (radius * -1.0D), 0.0D).endVertex();
        }

        for (double angle = 90.0D; angle <= 180.0D; angle += 1.0D) {
            // Runs from (x, bottom - radius) at 90 to (x + radius, bottom) at 180, which is the
            // bottom-left corner, stepped every whole degree.
            vertexConsumer.vertex(x + radius + Math.sin(angle * Math.PI / 180.0D) * (radius * -1.0D), bottom - radius + Math.cos(angle * Math.PI / 180.0D) * (radius * -1.0D), 0.0D).endVertex();
        }

        for (double angle = 0.0D; angle <= 90.0D; angle += 0.1D) {
            // Runs from (right - radius, bottom) at 0 to (right, bottom - radius) at 90, which is
            // the bottom-right corner.
            vertexConsumer.vertex(right - radius + Math.sin(angle * Math.PI / 180.0D) * radius, bottom - radius + Math.cos(angle * Math.PI / 180.0D) * radius, 0.0D).endVertex();
        }

        for (double angle = 90.0D; angle <= 180.0D; angle += 0.1D) {
            // Runs from (right, y + radius) at 90 to (right - radius, y) at 180, which is the
            // top-right corner; it ends near where the first arc began.
            vertexConsumer.vertex(right - radius + Math.sin(angle * Math.PI / 180.0D) * radius, y + radius + Math.cos(angle * Math.PI / 180.0D) * radius, 0.0D).endVertex();
        }

        pool.release();
        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }

    public static void drawBorderedRoundedRect(double x, double y, double right, double bottom, double radius, double borderWidth, Color fillColor, Color borderColor) {
        // The full shape is drawn first in the border color, and the fill is drawn over it inset
        // by borderWidth with the same radius. For example, x = 0, right = 100 and borderWidth = 2
        // give a fill from 2 to 98. Reversing the two calls would cover the fill.
        drawRoundedRect(x, y, right, bottom, radius, borderColor);
        drawRoundedRect(x + borderWidth, y + borderWidth, right - borderWidth, bottom - borderWidth, radius, fillColor);
    }

    public static void drawSkin(PoseStack poseStack, UUID uuid, int x, int y, int width, int height) {
        LevelData networkHandler = Minecraft.getInstance().getConnection();

        // With no connection, nothing is drawn.
        if (networkHandler != null) {
            PlayerTextures skinTextures = networkHandler.getPlayerTextures(uuid);

            try {
                drawTextureRef(poseStack, skinTextures.getSkin(), x, y, width, height);
            } catch (NullPointerException e) {
                drawTextureRef(poseStack, Minecraft.getInstance().player.getDefaultSkin(), x, y, width, height);
            }
        }
    }

    public static void drawScaledString(PoseStack matrixStack, String text, float x, float y, int color, float scale, boolean withShadow) {
        matrixStack.scale(scale, scale, 1.0F);
        // Positions are divided by scale because the pose is already scaled. With scale 2 and x =
        // 10, the text is drawn at 5 in scaled space, which lands at 10 on screen. scale must not
        // be zero.
        Minecraft.getInstance().font.drawStringShadowed(matrixStack, text, x / scale, y / scale, color, withShadow);
        // Scaling by the inverse undoes the first scale, up to float rounding, so later drawing on
        // matrixStack is not affected.
        matrixStack.scale(1.0F / scale, 1.0F / scale, 1.0F);
    }

    /**
     * Draws a re-tinted texture at specified coordinates on the current drawing context.
     */
    public static void drawTintedTexture(ResourceLocation tintedIcon, double x, double y, float width, float height, Color color) {
        float alpha = ((float) (color.getRGB() >> 24 & 255) / 255.0F);
        RenderStateManager.setClearColorSafe((float) ((color.getRGB() >> 16) & 255) / 255.0F, (float) ((color.getRGB() >> 8) & 255) / 255.0F, (float) ((color.getRGB()) & 255) / 255.0F, alpha);
        DrawUtil.bindTexture(tintedIcon);
        // Texture coordinates run from 0 to width and from 0 to height, then are multiplied by
        // 1/width and 1/height, so the quad always maps the whole 0–1 texture. For example, width
        // 16 gives u2 * uScale = 16 * 0.0625 = 1. A zero width or height would divide by zero.
        float u1 = 0, u2 = u1 + width, v1 = 0, v2 = v1 + height;
        final float uScale = 1f / width, vScale = 1f / height;
        VertexBuilder vertexConsumer = pool.getBuffer();
        vertexConsumer.begin(DrawMode.POSITION_COLOR_TEX, ShapeTables.TEXTURED_QUADS);
        vertexConsumer.vertex(x, y + height, 0.0D).addPointTexture(u1 * uScale, v2 * vScale).endVertex();
        vertexConsumer.vertex(x + width, y + height, 0.0D).addPointTexture(u2 * uScale, v2 * vScale).endVertex();
        vertexConsumer.vertex(x + width, y, 0.0D).addPointTexture(u2 * uScale, v1 * vScale).endVertex();
        vertexConsumer.vertex(x, y, 0.0D).addPointTexture(u1 * uScale, v1 * vScale).endVertex();
        pool.release();
    }
}
