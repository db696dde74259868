package com.prisavo.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL20;

/*
 * Helper methods for drawing and other client visuals.
 */
public final class DrawUtil {
	
	/*
	 * Draw a textured quad in the region specified.
	 */
	public static void drawTexturedRect(int x, int y, int width, int height, float u1, float v1, float u2, float v2) {
		
		final BufferPool instance = BufferPool.getInstance();
	    final VertexBuilder buffer = instance.getBuffer();
	    
	    // Each corner pairs u1/u2 with x and v1/v2 with y, so v1 maps to the top edge and v2 to
	    // the bottom.
	    buffer.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.positionTexFormat);
	 
	    // Bottom-left
	    buffer.vertex(x, y + height, 0).addPointTexture(u1, v2).endVertex();
	    
	    //Bottom-Right
	    buffer.vertex((double)(x + width), (double)(y + height), 0.0D).addPointTexture(u2, v2).endVertex();
	    
	    //Top-Right
	    buffer.vertex((double)(x + width), (double)(y + 0), 0.0D).addPointTexture(u2, v1).endVertex();
	 
	    //Top-Left
	    buffer.vertex(x, y + 0, (double)0).addPointTexture(u1, v1).endVertex();

		instance.release();
	}
	
	/**
	 * Each prefix is prepended, so the result reads underline, italic, bold, then the text. Each
	 * property is unboxed from Boolean, so a null value throws NullPointerException.
	 */
	public static String applyTextPrefixes(String string, WorldView2 view) {
		if((Boolean) view.getProperty(LayoutProperty.BOLD)) {
			string = ChatColor.BOLD + string;
		}
		if((Boolean) view.getProperty(LayoutProperty.ITALIC)) {
			string = ChatColor.ITALIC + string;
		}
		if((Boolean) view.getProperty(LayoutProperty.UNDERLINE)) {
			string = ChatColor.UNDERLINE + string;
		}
		return string;
	}
	
    /**
     * Packs as 0xAARRGGBB. For example, opaque red (a=255, r=255) gives 0xFFFF0000, which as an
     * int is -65536.
     */
    public static int toArgb(final Color color) {
    	final int a = (color.getAlpha() & 0xff) << 24;
    	final int r = (color.getRed() & 0xff) << 16;
    	final int g = (color.getGreen() & 0xff) << 8;
    	final int b = (color.getBlue() & 0xff);
    	return a | r | g | b;
    }

	public static boolean isPointInRect(double a, double b, int c, int d, Dimensions region) {
		return isPointInBounds(a, b, c, d, c + region.width, d + region.height);
	}

	/**
	 * Binds a texture on texture unit 0 for subsequent rendering operations.
	 *
	 * @param texture the texture resource to bind
	 */
	public static void bindTexture(ResourceLocation texture) {
		RenderStateManager.bindTexture(0, texture);
	}
	
	public static void drawTexture(PoseStack matrix, int x, int y, int textureX, int textureY, int regionWidth, int regionHeight) {
		// Texture coordinates assume a 256x256 texture.
		DrawHelper.blitSubRegion(matrix, x, y, textureX, textureY, regionWidth, regionHeight, 256, 256);
	}
	
	/*
	 * Widget compatible tooltip builder
	 */
	public static void drawTooltip(final PoseStack matrixStack, List lines, final int x, final int y) {
		final Window window = Minecraft.getInstance().getWindow();
		final int screenWidth = window.getGuiScaledWidth();
		final int screenHeight = window.getGuiScaledHeight();
		// Horizontal space to the right of x. It caps the width below only when positive.
		final int x2 = screenWidth - x;
        final TextRenderer font = Minecraft.getInstance().font;
		if (!lines.isEmpty()) {
			final int z = 300;
			final int backgroundColor = -267386864;
			final int borderColorStart = 1347420415;
			final int borderColorEnd = 1344798847;
			RenderStateManager.disableDepthTest();
			int borderRight = 0;
			// borderRight first holds the widest line's width in pixels.
			for (final String text : (List<String>)lines) {
				final int w = font.measureString(text);
				if (w > borderRight) {
					borderRight = w;
				}
			}
			int borderLeft = x + 12;
			boolean entryCap = false;
			int block = 1;
			int entryBound = x + 12 + borderRight + 3;
			// If the box at x+12 would cross the right edge, it flips left of x. If that still
			// starts left of 4, the width is clamped to the space on the wider side of x.
			if (entryBound + 1 > screenWidth) {
				borderLeft = x - 16 - borderRight;
				if (borderLeft < 4) {
					borderRight = ((x > screenWidth / 2) ? (x - 12 - 8) : (screenWidth - 16 - x));
					entryCap = true;
				}
			}
			if (x2 > 0 && borderRight > x2) {
				borderRight = x2;
				entryCap = true;
			}
			if (entryCap) {
				final List info = new ArrayList();
				int wrappedWidth = 0;
				for(int i = 0; i < lines.size(); i++) {
					String text = (String)lines.get(i);
					List lineIterator = font.getTextProcessor().splitLines(text, borderRight, Style.EMPTY);
					// block records how many wrapped rows the first line takes. The later layout
					// uses it to separate that block.
					if (i == 0) {
						block = lineIterator.size();
					}
					for (final Object line : lineIterator) {
						final String wrapped = ((TextBuilderResult) line).getString();
						final int w = font.measureString(wrapped);
						if (w > wrappedWidth) {
							wrappedWidth = w;
						}
						info.add(wrapped);
					}
				}

				borderRight = wrappedWidth;
				lines = info;
				if (x > screenWidth / 2) {
					borderLeft = x - 16 - borderRight;
				}
				else {
					borderLeft = x + 12;
				}
			}
			final int yEnd = 8;
			int borderBottom = y - 12;
			// Height is 8 for one line plus 10 per extra line, plus 2 more when there are more
			// lines than block. For example, 3 lines with block 1 give 8+20+2=30.
			int entryStart = yEnd;
			if(lines.size() > 1) {
				entryStart += (lines.size() - 1) * 10;
				if (lines.size() > block) {
					entryStart += 2;
				}
			}
			// Moves the box up so its lower edge, 6 pixels below the text area, stays within
			// screenHeight.
			if (borderBottom + entryStart + 6 > screenHeight) {
				//Keep the box inside the screen
				borderBottom = screenHeight - entryStart - 6;
			}
			// Five background fills make the box with rounded-off corners. The four fills after
			// them draw a one-pixel frame just inside it, shaded from top colour to bottom colour.
			fillGradient(z, borderLeft - 3, borderBottom - 4, borderLeft + borderRight + 3, borderBottom - 3, backgroundColor, backgroundColor);
			fillGradient(z, borderLeft - 3, borderBottom + entryStart + 3, borderLeft + borderRight + 3, borderBottom + entryStart + 4, backgroundColor, backgroundColor);
			fillGradient(z, borderLeft - 3, borderBottom - 3, borderLeft + borderRight + 3, borderBottom + entryStart + 3, backgroundColor, backgroundColor);
			fillGradient(z, borderLeft - 4, borderBottom - 3, borderLeft - 3, borderBottom + entryStart + 3, backgroundColor, backgroundColor);
			fillGradient(z, borderLeft + borderRight + 3, borderBottom - 3, borderLeft + borderRight + 4, borderBottom + entryStart + 3, backgroundColor, backgroundColor);
			fillGradient(z, borderLeft - 3, borderBottom - 3 + 1, borderLeft - 3 + 1, borderBottom + entryStart + 3 - 1, borderColorStart, borderColorEnd);
			fillGradient(z, borderLeft + borderRight + 2, borderBottom - 3 + 1, borderLeft + borderRight + 3, borderBottom + entryStart + 3 - 1, borderColorStart, borderColorEnd);
			fillGradient(z, borderLeft - 3, borderBottom - 3, borderLeft + borderRight + 3, borderBottom - 3 + 1, borderColorStart, borderColorStart);
			fillGradient(z, borderLeft - 3, borderBottom + entryStart + 2, borderLeft + borderRight + 3, borderBottom + entryStart + 3, borderColorEnd, borderColorEnd);

			// Rows advance 10 pixels. After the block-th row, 2 more are added, matching the +2 in
			// the height.
			for (int j = 0; j < lines.size(); ++j) {
				
				font.drawStringWithShadow(matrixStack, (String)lines.get(j), borderLeft, borderBottom, -1);
				if (j + 1 == block) {
					borderBottom += 2;
				}
				borderBottom += 10;
			}

			RenderStateManager.enableAlpha();
		}
	}
	
	/**
	 * Draws a solid-colored border around a rectangular area anchored at the given
	 * coordinates. The border is composed of four independent filled rectangles
	 * (top, bottom, left, and right) offset by the specified border thickness.
	 * 
	 * This method does not perform bounds validation.
	 * Callers are responsible for ensuring that the provided dimensions and border
	 * size produce meaningful geometry.
	 * 
	 * @param x the x-coordinate of the rectangle origin
	 * @param y the y-coordinate of the rectangle origin
	 * @param width the width of the rectangular region
	 * @param height the height of the rectangular region
	 * @param border the thickness of the border in pixels
	 * @param color the {@link Color} used to fill the border
	 */
	public static void drawBorder(int x, int y, int width, int height, int border, Color color) {
		// Each strip covers one corner, so the four strips close the frame without overlapping.
		// fillRect takes a width and height, not edges.
		fillRect(x - border, y - border, width + border, border, color);
		fillRect(x, y + height, width + border, border, color);
		fillRect(x - border, y, border, height + border, color);
		fillRect(x + width, y - border, border, height + border, color);
	}
	
	public static void fillRectRaw(int left, int top, int right, int bottom, Color color, float z) {
		final VertexBuilder buffer = BufferPool.getInstance().getBuffer();
		RenderStateManager.clearDepthBuffer();
		RenderStateManager.resetViewport();
		GlStateCache.enableAlphaTest();
		RenderStateManager.setDefaultBlend();
		RenderStateManager.setCurrentShader(GameRenderer::getPositionColorShader);
		buffer.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.positionColorFormat);
		buffer.vertex(left, bottom, z).createVertexPart(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).endVertex();
		buffer.vertex(right, bottom, z).createVertexPart(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).endVertex();
		buffer.vertex(right, top, z).createVertexPart(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).endVertex();
		buffer.vertex(left, top, z).createVertexPart(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha()).endVertex();
		buffer.finishPrimitive();
		BufferUploader.uploadOnRenderThread(buffer);
		RenderStateManager.clearBuffers();
		RenderStateManager.disableBlend();
	}
	/**
	 * Returns a new {@link Dimensions} instance representing the smaller of two sizes.
	 * The width and height are computed independently by taking the minimum of each
	 * corresponding dimension. The input dimensions are not modified.
	 *
	 * @param a the first size to compare
	 * @param b the second size to compare
	 * @return a new {@link Dimensions} with the minimum width and height between {@code a} and {@code b};
	 *         no size is clamped to zero
	 */
	public static Dimensions minSize(Dimensions a, Dimensions b) {
		return new Dimensions(Math.min(a.width, b.width), Math.min(a.height, b.height));
	}
	
	/**
	 * right and bottom act as width and height, because fillRectWithDepth adds them to left and
	 * top.
	 */
	public static void fillRect(int left, int top, int right, int bottom, Color color) {
		fillRectWithDepth(left, top, right, bottom, color, 0f);
	}
	
	public static void drawCenteredString(
		    PoseStack matrixStack,
		    String text,
		    int x, int y, int right, int bottom,
		    Color color, boolean shadow
		) {
	    TextRenderer font = Minecraft.getInstance().font;

	    int textWidth = font.measureString(text);
	    int textHeight = font.lineHeight;

	    // Integer division can shift the text left by up to a pixel. For example, x=0, right=100
	    // and width 31 give drawX 50-15=35.
	    int drawX = x + (right - x) / 2 - textWidth / 2;
	    int drawY = y + (bottom - y) / 2 - textHeight / 2;
	    matrixStack.pushPose();
	    if(shadow) {
	    	font.drawStringWithShadow(matrixStack, text, drawX, drawY, DrawUtil.toArgb(color));
	    }else {
	    	font.drawStringNoShadow(matrixStack, text, drawX, drawY, DrawUtil.toArgb(color));
	    }
	    RenderStateManager.setClearColorSafe(1, 1, 1, 1);
	    matrixStack.popPose();
	}
	
	/**
	 * Returns a new {@link Dimensions} with the larger width and the larger height of the two.
	 */
	public static Dimensions maxSize(Dimensions a, Dimensions b) {
		return new Dimensions(Math.max(a.width, b.width), Math.max(a.height, b.height));
	}
	
	public static boolean isPointInBounds(double x, double y, int left, int top, int right, int bottom) {
		// All four edges are inclusive, so a point exactly on the right or bottom edge counts as
		// inside.
		return x >= left && x <= right && y >= top && y <= bottom;
	}
	
	public static void fillRectWithDepth(int left, int top, int right, int bottom, Color color, float z) {
		fillRectRaw(left, top, left + right, top + bottom, color, z);
	}
	
	public static boolean isPointInWidget(double mouseX, double mouseY, WorldView2 widget) {
		return isPointInRect(mouseX, mouseY, widget.getX(), widget.getY(), widget.getSize());
	}
	
	/**
	 * Draw a vertical gradient-filled rectangle at the given z-index.
	 */
	public static void fillGradient(int z, int leftEdge, int topEdge, int rightEdge, int buttomEdge, int startColor, int endColor) {
		// Unpacks ARGB ints into 0..1 floats. For example, alpha byte 128 gives about 0.502.
		float a = (float)(startColor >> 24 & 255) / 255.0F;
		float r1 = (float)(startColor >> 16 & 255) / 255.0F;
		float g1 = (float)(startColor >> 8 & 255) / 255.0F;
		float b1 = (float)(startColor & 255) / 255.0F;
		float a2 = (float)(endColor >> 24 & 255) / 255.0F;
		float r2 = (float)(endColor >> 16 & 255) / 255.0F;
		float g2 = (float)(endColor >> 8 & 255) / 255.0F;
		float b2 = (float)(endColor & 255) / 255.0F;
	    RenderStateManager.resetViewport();
	    RenderStateManager.clearDepthBuffer();
	    GlStateCache.disableAlphaTest();
	    RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ZERO);
	    GL20.glShadeModel(GL20.GL_SMOOTH);
	    BufferPool instance = BufferPool.getInstance();
	    final VertexBuilder buffer = instance.getBuffer();
	    buffer.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.positionColorFormat);
	    // The top vertices take the start colour and the bottom ones the end colour. Smooth
	    // shading blends them vertically, and flat shading is restored afterwards.
	    buffer.vertex(rightEdge, topEdge, z).color(r1, g1, b1, a).endVertex();
	    buffer.vertex(leftEdge, topEdge, z).color(r1, g1, b1, a).endVertex();
	    buffer.vertex(leftEdge, buttomEdge, z).color(r2, g2, b2, a2).endVertex();
	    buffer.vertex(rightEdge, buttomEdge, z).color(r2, g2, b2, a2).endVertex();
	    instance.release();
	    GL20.glShadeModel(GL20.GL_FLAT);
	    RenderStateManager.disableBlend();
	    GlStateCache.enableAlphaTest();
	    RenderStateManager.clearBuffers();
	}
}
