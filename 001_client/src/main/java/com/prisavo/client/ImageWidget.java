package com.prisavo.client;

/**
 * Layout widget that draws one texture stretched over its laid-out size.
 */
public final class ImageWidget extends AbstractWidget {

	private ResourceLocation texture;
	private final int width;
	private final int height;

	public ImageWidget(ResourceLocation texture, int width, int height, String pName, String... pFilterPropertyNames) {
		super("image", pName, pFilterPropertyNames);
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	public void setTexture(ResourceLocation texture) {
		this.texture = texture;
	}

	@Override
	public void renderBackground(PoseStack pPoseStack, int pMinY, int pMaxY) {}

	@Override
	public void render(PoseStack poseStack, double mouseX, double mouseY) {
		DrawUtil.bindTexture(this.texture);
		InGameHud.blitSubRegion(poseStack, x, y, 0.0F, 0.0F, size.width, size.height, size.width, size.height);
	}

	@Override
	public Dimensions computeDefaultSize() {
		return new Dimensions(width, height);
	}

	@Override
	public Dimensions computeMinSize() {
		return computeDefaultSize();
	}
}
