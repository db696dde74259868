/*
 * One row of an options list holding one or two option buttons, each created once with a fixed x
 * and width. Rows come from ofSingle or ofPair. render only moves every widget to the row's y
 * before drawing it, and children and selectables hand out the same immutable list.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class OptionRow extends CellShape {
	public final Map widgetsByOption;
	public final List widgets;
	
	public void render(PoseStack pPoseStack, int pIndex, int pY, int pX, int pWidth, int pHeight, int pMouseX, int pMouseY, boolean pIsHovering, float pPartialTick) {
		this.widgets.forEach((Consumer<AbstractButtonWidget>) (widget) -> {
			widget.y = pY;
			widget.draw(pPoseStack, pMouseX, pMouseY, pPartialTick);
		});
		
	}
	
	public static OptionRow ofSingle(GameOptions pSettings, int pGuiWidth, Option pLeftOption) {
		// A lone option spans 310 pixels, centred: for a guiWidth of 400 it runs from x=45 to 355.
		return new OptionRow(ImmutableMap.of(pLeftOption, pLeftOption.createButton(pSettings, pGuiWidth / 2 - 155, 0, 310)));
	}
	
	public List children() {
		return this.widgets;
	}
	
	private OptionRow(Map pWidgetsByOption) {
		this.widgetsByOption = pWidgetsByOption;
		// The widgets keep the map's insertion order, with the left button before the right.
		this.widgets = ImmutableList.copyOf(pWidgetsByOption.values());
	}
	
	public static OptionRow ofPair(GameOptions pSettings, int pGuiWidth, Option pLeftOption, @Nullable Option pRightOption) {
		AbstractButtonWidget abstractwidget = pLeftOption.createButton(pSettings, pGuiWidth / 2 - 155, 0, 150);
		if (pRightOption == null) {
			return new OptionRow(ImmutableMap.of(pLeftOption, abstractwidget));
		} else {
			// The right button starts 160 pixels after the left one, leaving a 10 pixel gap
			// between two 150-wide buttons; with a null right option the row holds only the left
			// button.
			AbstractButtonWidget abstractwidget1 = pRightOption.createButton(pSettings, pGuiWidth / 2 - 155 + 160, 0, 150);
			return new OptionRow(ImmutableMap.of(pLeftOption, abstractwidget, pRightOption, abstractwidget1));
		}
	}
	
	public List selectables() {
		return this.widgets;
	}
	
	/**
	 * A list draws its rows by this name; it hands on to render.
	 */
	@Override
	public void draw(PoseStack pPoseStack, int pIndex, int pY, int pX, int pWidth, int pHeight, int pMouseX, int pMouseY, boolean pIsHovering, float pPartialTick) {
		this.render(pPoseStack, pIndex, pY, pX, pWidth, pHeight, pMouseX, pMouseY, pIsHovering, pPartialTick);
	}
}
