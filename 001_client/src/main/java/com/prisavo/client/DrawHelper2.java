/*
 * Static helpers for 2D drawing: text through the game font, flat-colored and textured quads built
 * in a pooled vertex buffer, and a routine that reverses a character-wise XOR. Every text method
 * ends in drawStringInternal, which wraps each draw in a pushPose/popPose pair;
 * drawCenteredStringAt first computes a top-left position and then calls drawString. Both quad
 * methods take the shared BufferPool buffer, emit four vertices and call release on the pool once
 * the last vertex is written.
 */
package com.prisavo.client;

import java.util.Objects;

public final class DrawHelper2
{
    public static void drawString(final PoseStack poseStack, final String text, final int xCoord, final int yCoord, final Color2 color) {
        drawStringInternal(poseStack, text, xCoord, yCoord, color, false);
    }
    
    /**
     * The color is passed to the font as a packed ARGB int; white is bound again after drawing, so
     * a later untinted draw is not left in this text's color.
     */
    public static void drawStringInternal(final PoseStack poseStack, final String text, final int xCoord, final int yCoord, final Color2 color, final boolean dropShadow) {
        final Minecraft minecraft = Minecraft.getInstance();
        poseStack.pushPose();
        if (dropShadow) {
            minecraft.font.drawShadow(poseStack, text, xCoord, yCoord, color.toArgb());
        }
        else {
            minecraft.font.draw(poseStack, text, xCoord, yCoord, color.toArgb());
        }
        Color2.WHITE.bindToGl();
        poseStack.popPose();
    }
    
    public static void drawTexturedRectAtZero(final int x, final int y, final int textureX, final int textureY, final int width, final int height) {
        drawTexturedQuad(x, y, textureX, textureY, width, height, 0.0f);
    }
    
    /**
     * Only binds the given texture; the vertex buffer is not touched.
     */
    public static void flushBuffers(final ResourceLocation path) {
        DrawUtil.bindTexture(path);
    }
    
    public static void drawCenteredString(final PoseStack matrices, final String text, final int x1, final int x2, final int y1, final int y2) {
        drawCenteredStringAt(matrices, text, x1, x2, y1, y2, Color2.WHITE);
    }
    
    public static void drawColoredRectAtZero(final int x, final int y, final int width, final int height, final Color2 color) {
        drawColoredRect(x, y, width, height, color, 0.0f);
    }
    
    public static void drawStringDefault(final PoseStack poseStack, final String text, final int x, final int y) {
        drawString(poseStack, text, x, y, Color2.WHITE);
    }
    
    public static void drawColoredRect(final int x, final int y, final int width, final int height, final Color2 color, final float z) {
        final BufferPool provider = BufferPool.getInstance();
        final VertexBuilder pool = provider.getBuffer();
        // The state calls around the vertices come in pairs: the alpha test enabled here is
        // disabled after release, and blending is disabled at the end. The four constants on the
        // next lines are passed through unchanged.
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.resetViewport();
        GlStateCache.enableAlphaTest();
        RenderStateManager.setViewportRect(770, 771, 1, 0);
        color.bindToGl();
        pool.begin(DrawMode.POSITION, ShapeTables.positionFormat);
        // Vertices run bottom-left, bottom-right, top-right, top-left, with the sums done in
        // double; for x=10, y=20, width=5, height=3 they are (10,23), (15,23), (15,20), (10,20).
        pool.pos(x, (double)y + height, z).endVertex();
        pool.pos((double)x + width, (double)y + height, z).endVertex();
        pool.pos((double)x + width, y, z).endVertex();
        pool.pos(x, y, z).endVertex();
        provider.release();
        Color2.WHITE.bindToGl();
        GlStateCache.disableAlphaTest();
        RenderStateManager.clearBuffers();
        RenderStateManager.disableBlend();
    }
    
    // XORs each character with the calling class and method name, walking from the end
    public static String decryptString(final String s) {
        final StackTraceElement[] stack;
        // Index 1 of a fresh stack trace is the direct caller, so the key string depends on which
        // class and method call this; the same input gives different output from a different
        // caller.
        final StackTraceElement element = (stack = new RuntimeException().getStackTrace())[1];
        final StringBuffer buffer;
        final String out = (buffer = new StringBuffer(element.getMethodName())).insert(0, element.getClassName()).toString();
        int i = out.length() - 1;
        final int encryptionRandomization = (3 ^ 5) << 4 ^ (2 << 2 ^ 1);
        final int length = s.length();
        final char[] out2 = new char[length];
        final int evenKey = (2 ^ 5) << 4 ^ 2 << 1;
        final int oddKey = 5 << 3 ^ 1;
        final int lastIndex = i;
        // Characters are handled in pairs from the end: the later one is XORed with oddKey, the
        // earlier with evenKey, and both use the same key character. The key index moves back only
        // after each full pair and wraps to the end of the key. For a length-3 input, j=2 and j=1
        // use the last key character and j=0 uses the one before it.
        for (int j = length - 1; j >= 0; --j) {
            final char c = s.charAt(j);
            out2[j] = (char)(oddKey ^ (c ^ out.charAt(i)));
            // With an odd length, the first character is handled as the later member of the final
            // pair, and the loop stops here. An empty input skips the loop and returns an empty
            // string.
            if (--j < 0) {
                break;
            }
            final char d = s.charAt(j);
            out2[j] = (char)(evenKey ^ (d ^ out.charAt(i)));
            if (--i < 0) {
                i = lastIndex;
            }
        }
        return new String(out2);
    }
    
    public static void drawStringWithShadow(final PoseStack stack, final String text, final int xCoord, final int yCoord, final boolean useShadows) {
        drawStringInternal(stack, text, xCoord, yCoord, Color2.WHITE, useShadows);
    }
    
    public static void drawTexturedQuad(final int x, final int y, final int u1, final int v1, final int width, final int height, final float z) {
        // 0.00390625 is 1/256, so pixel offsets become texture coordinates over 256 units; u1=32
        // with width=16 gives u from 0.125 to 0.1875.
        final float uScale = 0.00390625f;
        final float vScale = 0.00390625f;
        final BufferPool provider = BufferPool.getInstance();
        final VertexBuilder pool = provider.getBuffer();
        pool.begin(DrawMode.POSITION, ShapeTables.positionTexFormat);
        pool.pos(x, y + height, z).addPointTexture(u1 * uScale, (v1 + height) * vScale).endVertex();
        pool.pos(x + width, y + height, z).addPointTexture((u1 + width) * uScale, (v1 + height) * vScale).endVertex();
        pool.pos(x + width, y, z).addPointTexture((u1 + width) * uScale, v1 * vScale).endVertex();
        pool.pos(x, y, z).addPointTexture(u1 * uScale, v1 * vScale).endVertex();
        provider.release();
    }
    
    public static void drawCenteredStringAt(final PoseStack poseStack, final String text, int x1, final int x2, final int y1, final int y2, final Color2 color) {
        final Minecraft minecraft = Minecraft.getInstance();
        // The text is centered horizontally with integer division: x1=0, x2=100 and a text width
        // of 30 give 50 - 15 = 35.
        x1 = x1 + (x2 - x1) / 2 - minecraft.font.width(text) / 2;
        final int centerY = y1 + (y2 - y1) / 2;
        Objects.requireNonNull(minecraft.font);
        // The fixed 9 halves to 4 under integer division, so y1=0 and y2=20 give centerY 10 and a
        // top edge of 6.
        final int y3 = centerY - 9 / 2;
        drawString(poseStack, text, x1, y3, color);
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String obf(String s) {
        // Returns its argument unchanged.
        return s;
    }
}
