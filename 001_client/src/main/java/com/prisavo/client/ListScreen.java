/*
 * Screen base that finds the visible button under the cursor on a click and passes it to left- or
 * right-click hooks that subclasses override. A click sets ignoreInput, and release and drag
 * events are passed on only while it is set, so they reach children only after this screen saw the
 * click.
 */
package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;

public class ListScreen extends Screen2 {
	public TextRenderer font;
	public boolean ignoreInput;
	
	@Override
	public boolean mouseReleased(final double mouseX, final double mouseY, final int button) {
		// A release without a preceding click is dropped; otherwise the flag and dragging are
		// cleared, then the focused child and after it the parent may handle it.
		if (!this.ignoreInput) {
			return false;
		}
		this.ignoreInput = false;
		this.setDragging(false);
		return (this.getFocused() != null && this.getFocused().mouseReleased(mouseX, mouseY, button)) || super.mouseReleased(mouseX, mouseY, button);
	}
	
	public static void drawCentered(final PoseStack poseStack, final TextRenderer textRenderer, final OrderedText text, final int centerX, final int y, final int color) {
		// Centers by half the measured width: text 40 wide around 100 starts at 80.
		textRenderer.drawText(poseStack, text, centerX - textRenderer.measureGlyph(text) / 2, y, color);
	}
	
	public void onRightClickElement(final AbstractButtonWidget element) {
	}
	
	public static AbstractButtonWidget findHoveredElement(final int mouseX, final int mouseY, final List<AbstractButtonWidget> elements) {
		for (int i = 0; i < elements.size(); ++i) {
			final AbstractButtonWidget abstractButtonWidget = elements.get(i);
			if (abstractButtonWidget.visible) {
				final int sizeX = RectOutlineRenderer.getWidth(abstractButtonWidget);
				final int sizeY = RectOutlineRenderer.getHeight(abstractButtonWidget);
				// Left and top edges count as inside, right and bottom do not: x 10 with width 20
				// covers 10 to 29. The first match in list order wins.
				if (mouseX >= abstractButtonWidget.x && mouseY >= abstractButtonWidget.y && mouseX < abstractButtonWidget.x + sizeX && mouseY < abstractButtonWidget.y + sizeY) {
					return abstractButtonWidget;
				}
			}
		}
		return null;
	}
	
	public ListScreen(final TextNode text) {
		super(text);
		this.font = Minecraft.getInstance().font;
		this.ignoreInput = false;
	}
	
	public List<AbstractButtonWidget> getElements() {
		final List<AbstractButtonWidget> list = new ArrayList<AbstractButtonWidget>();
		for (final InputListener event : (List<InputListener>)this.children()) {
			if (event instanceof AbstractButtonWidget) {
				list.add((AbstractButtonWidget)event);
			}
		}
		return list;
	}
	
	public void onLeftClickElement(final AbstractButtonWidget element) {
	}
	
	@Override
	public boolean mouseClicked(final double mouseX, final double mouseY, final int button) {
		// The parent's result is returned only when no active element lies under the cursor.
		final boolean bl = super.mouseClicked(mouseX, mouseY, button);
		this.ignoreInput = true;
		// Coordinates are truncated to int before the hit test.
		final AbstractButtonWidget abstractButtonWidget = findHoveredElement((int)mouseX, (int)mouseY, this.getElements());
		if (abstractButtonWidget != null && abstractButtonWidget.active) {
			// A right click on an element whose model is Option.MODEL also plays the click sound.
			if (button == 1 && abstractButtonWidget instanceof Provider2) {
				final Provider2 optionListWidget = (Provider2)abstractButtonWidget;
				if (optionListWidget.getModel() == Option.MODEL) {
					abstractButtonWidget.playClickSound(this.minecraft.getSoundManager());
				}
			}
			if (button == 0) {
				this.onLeftClickElement(abstractButtonWidget);
			}
			else if (button == 1) {
				this.onRightClickElement(abstractButtonWidget);
			}
			// Any active hit consumes the click, whatever the button.
			return true;
		}
		return bl;
	}
	
	@Override
	public boolean mouseDragged(final double mouseX, final double mouseY, final int button, final double distanceX, final double distanceY) {
		return this.ignoreInput && super.mouseDragged(mouseX, mouseY, button, distanceX, distanceY);
	}
}
