/*
 * Static and instance helpers for 2D GUI drawing: solid and gradient rectangles, textured quads
 * from pixel or sprite UVs, and plain, shadowed or centred text. The rectangle paths unpack packed
 * ARGB colours into floats, set blend and shader state, and write four vertices into the shared
 * BufferPool builder. The textured paths first convert pixel coordinates into 0–1 UVs. Instance
 * methods use the blitOffset field as the quad's z, so a subclass sets it before calling blit,
 * drawTexture or fillGradientAtOffset to choose the depth.
 */
package com.prisavo.client;

import java.util.function.BiConsumer;

public abstract class DrawHelper {
   public static final ResourceLocation statsIconsTexture = new ResourceLocation("textures/gui/container/stats_icons.png");
   /**
    * Z depth read only by the instance helpers blitAtOffset, blit, drawTexture and
    * fillGradientAtOffset; the static helpers take z as an argument or use 0.
    */
   private int blitOffset;

   public static final ResourceLocation iconsTexture = new ResourceLocation("textures/gui/icons.png");
   public static final ResourceLocation optionsBackgroundTexture = new ResourceLocation("textures/gui/options_background.png");

   private static void fillInternal(Matrix4 matrix4f2, int minX, int minY, int maxX, int maxY, int player) {
      // After these swaps minX and minY hold the larger coordinate of each pair, so the four
      // vertices come out in the same order whichever corners the caller passes first.
      if (minX < maxX) {
         int i = minX;
         minX = maxX;
         maxX = i;
      }

      if (minY < maxY) {
         int j = minY;
         minY = maxY;
         maxY = j;
      }

      // Colour is packed ARGB: 0x80FF0000 unpacks to alpha 128/255 ≈ 0.50, red 1.0, green 0 and
      // blue 0, which color() then takes as r, g, b, a.
      float f = (float)(player >> 24 & 255) / 255.0F;
      float g = (float)(player >> 16 & 255) / 255.0F;
      float h = (float)(player >> 8 & 255) / 255.0F;
      float k = (float)(player & 255) / 255.0F;
      VertexBuilder BufferBuilder = BufferPool.getInstance().getBuffer();
      RenderStateManager.clearDepthBuffer();
      RenderStateManager.resetViewport();
      RenderStateManager.setDefaultBlend();
      RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
      BufferBuilder.begin(DrawMode.DEFAULT_FORMAT, ShapeTables.positionColorFormat);
      // z is fixed at 0 here, so fill ignores blitOffset.
      BufferBuilder.vertex(matrix4f2, (float)minX, (float)maxY, 0.0F).color(g, h, k, f).endVertex();
      BufferBuilder.vertex(matrix4f2, (float)maxX, (float)maxY, 0.0F).color(g, h, k, f).endVertex();
      BufferBuilder.vertex(matrix4f2, (float)maxX, (float)minY, 0.0F).color(g, h, k, f).endVertex();
      BufferBuilder.vertex(matrix4f2, (float)minX, (float)minY, 0.0F).color(g, h, k, f).endVertex();
      BufferBuilder.finishPrimitive();
      BufferUploader.uploadOnRenderThread(BufferBuilder);
      RenderStateManager.clearBuffers();
      RenderStateManager.disableBlend();
   }

   public static void blitSubRegion(PoseStack region, int inputImage2, int boundTexture, float imageIndex, float u, int player, int v, int textureWidth, int textureHeight) {
      // player and v are each passed twice, sizing both the on-screen quad and the sampled texture
      // region, so the region is drawn unscaled.
      blitTexture(region, inputImage2, boundTexture, player, v, imageIndex, u, player, v, textureWidth, textureHeight);
   }

   public static void blitTexture(PoseStack region, int inputImage2, int boundTexture, int player, int v, float imageIndex, float u, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
      // The quad spans inputImage2 to inputImage2 + player across and boundTexture to boundTexture
      // + v down at z 0, while regionWidth and regionHeight set how much texture it samples;
      // unequal sizes stretch the region.
      innerBlit(region, inputImage2, inputImage2 + player, boundTexture, boundTexture + v, 0, regionWidth, regionHeight, imageIndex, u, textureWidth, textureHeight);
   }

   public static void renderItem(PoseStack region, TextRenderer font2, TextNode component, int poseStack, int font, int component2) {
      font2.drawComponent(region, component, poseStack, font, component2);
   }

   public void fillGradientAtOffset(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
      fillGradient(poseStack, x1, y1, x2, y2, colorFrom, colorTo, this.blitOffset);
   }

   private static void innerBlit(PoseStack poseStack, int x1, int x2, int y1, int y2, int z, int regionWidth, int regionHeight, float u, float v, int textureWidth, int textureHeight) {
      // UVs are divided by the texture size: u 16 and regionWidth 16 on a 256-wide texture give
      // minU 0.0625 and maxU 0.125.
      innerBlitQuad(poseStack.last().pose(), x1, x2, y1, y2, z, (u + 0.0F) / (float)textureWidth, (u + (float)regionWidth) / (float)textureWidth, (v + 0.0F) / (float)textureHeight, (v + (float)regionHeight) / (float)textureHeight);
   }

   public static void drawCenteredString(PoseStack region, TextRenderer font2, String component, int component2, int y, int color) {
      // Centres by subtracting half the measured width using integer division: a width of 51 at x
      // 100 starts the text at 75.
      font2.drawStringWithShadow(region, component, component2 - font2.measureString(component) / 2, y, color);
   }

   public static void blitSprite(PoseStack poseStack, int x, int y, int z, int width, int height, AtlasSprite sprite) {
      // The sprite's UV bounds are used as given, without the texture-size division that innerBlit
      // applies.
      innerBlitQuad(poseStack.last().pose(), x, x + width, y, y + height, z, sprite.minU(), sprite.maxU(), sprite.minV(), sprite.maxV());
   }

   public int getBlitOffset() {
      return this.blitOffset;
   }

   public static void drawFormatted(PoseStack poseStack, TextRenderer font, OrderedText formatted, int component2, int y, int color) {
      font.drawOrdered(poseStack, formatted, component2, y, color);
   }

   public void drawHorizontalLine(PoseStack poseStack, int x, int y1, int y2, int color) {
      // The swap keeps y1 ≤ y2. The strip is one pixel wide at column x and starts at y1 + 1, so
      // the y1 row itself is not filled.
      if (y2 < y1) {
         int i = y1;
         y1 = y2;
         y2 = i;
      }

      fill(poseStack, x, y1 + 1, x + 1, y2, color);
   }

   public void forEachNeighbor(int x, int y, BiConsumer action) {
      // The four orthogonal neighbours are drawn under the first blend setting and the centre last
      // under the second, so the centre lands on top.
      RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_FACTOR, BlendTarget.DEFAULT_TARGET, BlendFactor.DST_FACTOR, BlendTarget.DEFAULT_TARGET);
      action.accept(x + 1, y);
      action.accept(x - 1, y);
      action.accept(x, y + 1);
      action.accept(x, y - 1);
      RenderStateManager.setBlendFactors(BlendFactor.DST_FACTOR, BlendTarget.DEFAULT_TARGET);
      action.accept(x, y);
   }

   public static void fill(PoseStack poseStack, int x1, int y1, int x2, int y2, int color) {
      fillInternal(poseStack.last().pose(), x1, y1, x2, y2, color);
   }

   public static void drawCenteredComponent(PoseStack poseStack, TextRenderer font, TextNode component, int component2, int y, int color) {
      OrderedText FormattedCharSequence = component.getContents();
      // Centres the same way as drawCenteredString, but takes the width from measureGlyph on the
      // component's ordered contents.
      font.drawOrdered(poseStack, FormattedCharSequence, component2 - font.measureGlyph(FormattedCharSequence) / 2, y, color);
   }

   public static void drawString(PoseStack region, TextRenderer font2, String component, int component2, int inputImage2, int boundTexture) {
      font2.drawStringWithShadow(region, component, component2, inputImage2, boundTexture);
   }

   private static void innerBlitQuad(Matrix4 matrix, int x1, int x2, int y1, int y2, int z, float minU, float maxU, float minV, float maxV) {
      // Only the shader is set here; blend and depth state stay as the caller left them.
      RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
      VertexBuilder BufferBuilder = BufferPool.getInstance().getBuffer();
      VertexBuilder bufferbuilder = BufferBuilder;
      bufferbuilder.begin(DrawMode.DEFAULT_FORMAT, ShapeTables.positionTexFormat);
      // Each corner is paired with its UV, from (x1, y2) with (minU, maxV) round to (x1, y1) with
      // (minU, minV).
      bufferbuilder.vertex(matrix, (float)x1, (float)y2, (float)z).addPointTexture(minU, maxV).endVertex();
      bufferbuilder.vertex(matrix, (float)x2, (float)y2, (float)z).addPointTexture(maxU, maxV).endVertex();
      bufferbuilder.vertex(matrix, (float)x2, (float)y1, (float)z).addPointTexture(maxU, minV).endVertex();
      bufferbuilder.vertex(matrix, (float)x1, (float)y1, (float)z).addPointTexture(minU, minV).endVertex();
      BufferBuilder.finishPrimitive();
      BufferUploader.uploadOnRenderThread(BufferBuilder);
   }

   /**
    * The last two parameters are declared textureHeight then textureWidth, and they reach
    * innerBlit as width then height.
    */
   public static void blitRegion(PoseStack poseStack, int component2, int y, int z, float u, float v, int width, int height, int textureHeight, int textureWidth) {
      innerBlit(poseStack, component2, component2 + width, y, y + height, z, width, height, u, v, textureWidth, textureHeight);
   }

   public static void drawCenteredFormatted(PoseStack poseStack, TextRenderer font, OrderedText formatted, int x, int y, int player) {
      // x is the centre; the text starts half its measured width to the left.
      font.drawOrdered(poseStack, formatted, x - font.measureGlyph(formatted) / 2, y, player);
   }

   public void drawVerticalLine(PoseStack poseStack, int x1, int x2, int y, int color) {
      // With x1 and x2 ordered, filling to x2 + 1 makes both ends inclusive: x1 10 and x2 5 cover
      // columns 5 to 10, six pixels, in a one-pixel row at y.
      if (x2 < x1) {
         int i = x1;
         x1 = x2;
         x2 = i;
      }

      fill(poseStack, x1, y, x2 + 1, y + 1, color);
   }

   /**
    * Writes four vertices into a builder the caller has already begun in position-colour format;
    * the y1 edge gets colorFrom and the y2 edge colorTo, so the gradient runs vertically.
    */
   public static void fillGradientColors(Matrix4 matrix, VertexBuilder builder, int x1, int y1, int x2, int y2, int z, int colorFrom, int colorTo) {
      float f = (float)(colorFrom >> 24 & 255) / 255.0F;
      float g = (float)(colorFrom >> 16 & 255) / 255.0F;
      float h = (float)(colorFrom >> 8 & 255) / 255.0F;
      float i = (float)(colorFrom & 255) / 255.0F;
      float j = (float)(colorTo >> 24 & 255) / 255.0F;
      float k = (float)(colorTo >> 16 & 255) / 255.0F;
      float l = (float)(colorTo >> 8 & 255) / 255.0F;
      float m = (float)(colorTo & 255) / 255.0F;
      builder.vertex(matrix, (float)x2, (float)y1, (float)z).color(g, h, i, f).endVertex();
      builder.vertex(matrix, (float)x1, (float)y1, (float)z).color(g, h, i, f).endVertex();
      builder.vertex(matrix, (float)x1, (float)y2, (float)z).color(k, l, m, j).endVertex();
      builder.vertex(matrix, (float)x2, (float)y2, (float)z).color(k, l, m, j).endVertex();
   }

   public void blitAtOffset(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
      // Assumes a 256×256 texture, so u and v are pixel offsets into it.
      blitRegion(poseStack, x, y, this.blitOffset, (float)u, (float)v, width, height, 256, 256);
   }

   /**
    * blit and drawTexture are identical aliases of blitAtOffset.
    */
   public void blit(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
      this.blitAtOffset(poseStack, x, y, u, v, width, height);
   }

   public void drawTexture(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
      this.blitAtOffset(poseStack, x, y, u, v, width, height);
   }

   public static void fillGradient(PoseStack poseStack, int x1, int y1, int x2, int y2, int colorFrom, int colorTo, int z) {
      RenderStateManager.resetViewport();
      RenderStateManager.clearDepthBuffer();
      RenderStateManager.setDefaultBlend();
      RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
      BufferPool BufferBuilderStorage = BufferPool.getInstance();
      VertexBuilder BufferBuilder = BufferBuilderStorage.getBuffer();
      BufferBuilder.begin(DrawMode.DEFAULT_FORMAT, ShapeTables.positionColorFormat);
      fillGradientColors(poseStack.last().pose(), BufferBuilder, x1, y1, x2, y2, z, colorFrom, colorTo);
      BufferBuilderStorage.release();
      RenderStateManager.disableBlend();
      RenderStateManager.clearBuffers();
   }

   public void setBlitOffset(int offset) {
      this.blitOffset = offset;
   }
}
