/*
 * Screen with a text box, a mode cycle button and an on/off cycle button, whose choices go out
 * through one callback. The button labelled with cancelText sends the text, mode and flag as a
 * NamedEntry2, while the Done button and closing both send null. Key repeats are sent to the GUI
 * from init until removed turns them off.
 */
package com.prisavo.client;

import java.util.function.Consumer;
import java.util.function.Function;

public final class SettingsScreen extends BaseScreen
{
	private EditBox scrollList;
	private boolean enabled = true;
	private final TextNode cancelText;
	private DisplayMode selectedMode = DisplayMode.DEFAULT;
	private final Consumer resultCallback;
	private static final TextNode titleText = new TranslatableComponent(CriterionInstance.unmaskText(""));
	
	@Override
	public void draw(PoseStack matrix, int mouseX, int mouseY, float partialTick)
	{
		this.renderBackground(matrix);
		drawCenteredComponent(matrix, font, title, width / 2, 17, 16777215);
		// The label is drawn left-aligned with the text box, which also starts at width / 2 - 100.
		font.drawString(matrix, titleText, width / 2 - 100, getSlotY(1), 10526880);
		scrollList.draw(matrix, mouseX, mouseY, partialTick);
		super.draw(matrix, mouseX, mouseY, partialTick);
	}
	
	@Override
	public void tick()
	{
		scrollList.tickCursor();
		super.tick();
	}
	
	@Override
	public void init()
	{
		minecraft.keyboardHandler.setSendRepeatsToGui(true);
		this.scrollList = new EditBox(minecraft.font, width / 2 - 100, getSlotY(2), 200, 20, (EditBox) null, new TranslatableComponent(SortEntry.unmaskText("")));
		this.scrollList.setMaxLength(32);
		this.addRenderableWidget(this.scrollList);
		this.addWidget(this.scrollList);
		this.addButton(CycleButton.ofProvider((Function<DisplayMode, TextNode>) DisplayMode::getLabel).withValueArray(DisplayMode.values()).withInitialValue(this.selectedMode).create(this.width / 2 - 102, this.getSlotY(4), 205, 20, new TranslatableComponent(CriterionInstance.unmaskText("")), (button, value) -> 
		{
			// The cycle buttons only update fields; nothing is reported until the result button is
			// pressed.
			this.selectedMode = (DisplayMode) value;
		}));
		this.addButton(CycleButton.ofBoolean(this.enabled).create(this.width / 2 - 102, this.getSlotY(6) - 2, 205, 20, new TranslatableComponent(SortEntry.unmaskText("")), (button, value) -> 
		{
			this.enabled = (Boolean) value;
		}));
		this.addButton(new ButtonWidget(this.width / 2 - 102, this.getSlotY(12), 97, 20, this.cancelText, (button) -> 
		{
			// Reads the text box at click time, so the entry holds whatever the box shows then.
			this.resultCallback.accept(new NamedEntry2(this.scrollList.getValue(), this.selectedMode, this.enabled));
		}));
		this.addButton(new ButtonWidget(this.width / 2 + 8, this.getSlotY(12), 97, 20, ComponentFactory.DONE, (button) -> 
		{
			this.onClose();
		}));
	}
	
	@Override
	public void onClose()
	{
		// Null tells the callback the screen closed without a result; the Done button also goes
		// through here.
		this.resultCallback.accept((NamedEntry2) null);
	}
	
	@Override
	public void removed()
	{
		this.minecraft.keyboardHandler.setSendRepeatsToGui(false);
	}
	
	public SettingsScreen(Consumer resultCallback, TextNode cancelText)
	{
		super(new TranslatableComponent(CriterionInstance.unmaskText("")));
		this.resultCallback = resultCallback;
		this.cancelText = cancelText;
	}
}
