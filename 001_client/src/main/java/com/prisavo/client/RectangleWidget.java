/*
 * A widget that fills its laid-out area with the colour from its COLOR property, drawn at depth
 * 500 with no background. Its default and minimum sizes are both the fixed width and height given
 * to the constructor.
 */
package com.prisavo.client;

import java.awt.Color;

public final class RectangleWidget extends AbstractWidget {
	
	@Override
	public void renderBackground(PoseStack pPoseStack, int pMinY, int pMaxY) {}
	
	@Override
	public void render(PoseStack pPoseStack, double pDouble1, double pDouble2) {
		// Drawing uses the laid-out size, which is a separate value from the width and height
		// fields.
		DrawUtil.fillRectWithDepth(x, y, size.width, size.height, (Color)getProperty(LayoutProperty.COLOR), 500.0f);
	}
	
	@Override
	public Dimensions computeDefaultSize() {
		return new Dimensions(width, height);
	}
	
	@Override
	public Dimensions computeMinSize() {
		return computeDefaultSize();
	}
	
	private int width;
	private int height;
	
	public RectangleWidget(int width, int height, String pName, String... pFilterPropertyNames) {
		super("rect", pName, pFilterPropertyNames);
		this.width = width;
		this.height = height;
	}
}
