/*
 * Options screen that lays out a fixed list of eighteen options as widgets in two columns above a
 * done button, and draws a title and tooltips. It saves the game options when the done button is
 * clicked or the screen closes.
 */
package com.prisavo.client;

public final class QualityOptionsScreen extends ListScreen
{
	private static Option[] qualityOptions = new Option[] {
		Option.OPTION_1,
		Option.OPTION_2,
		Option.OPTION_3,
		Option.OPTION_4,
		Option.OPTION_5,
		Option.OPTION_6,
		Option.OPTION_7,
		Option.OPTION_8,
		Option.OPTION_9,
		Option.OPTION_10,
		Option.OPTION_11,
		Option.OPTION_12,
		Option.OPTION_13,
		Option.OPTION_14,
		Option.OPTION_15,
		Option.OPTION_16,
		Option.OPTION_17,
		Option.OPTION_18
	};
	
	private TooltipRenderer qualityList = new TooltipRenderer(this, new OptionTooltipProvider());
	private GameOptions options;
	private Screen2 parentScreen;
	
	public QualityOptionsScreen(Screen2 screenIn, GameOptions gameSettingsIn)
	{
		super(new PlainTextComponent(Translations.translate("of.options.qualityTitle")));
		this.parentScreen = screenIn;
		this.options = gameSettingsIn;
	}

	@Override
	public void draw(PoseStack matrices, int mouseX, int mouseY, float partialTicks)
	{
		renderBackground(matrices);
		drawCenteredComponent(matrices, this.font, this.title, this.width / 2, 15, 16777215);
		super.draw(matrices, mouseX, mouseY, partialTicks);
		this.qualityList.renderTooltips(matrices, mouseX, mouseY, this.getElements());
	}
	
	@Override
	public void init()
	{
		// Clearing first keeps a repeated init call from adding a second set of widgets.
		this.clearWidgets();
		
	   for (int i = 0; i < qualityOptions.length; i++)
	   {
	      Option option = qualityOptions[i];
	      // Even indices go in the left column and odd ones in the right, 160 apart, with 150-wide
	      // widgets. For width 400, i = 0 gives x 45 and i = 1 gives x 205.
	      int x = this.width / 2 - 155 + i % 2 * 160;
	      // Each pair shares a row 21 high, so the eighteen options fill nine rows.
	      int y = this.height / 6 + 21 * (i / 2) - 12;
	      AbstractButtonWidget widget = option.createWidget(this.minecraft.options, x, y, 150);
	      this.addWidget(widget);
	   }

	   // Index 200 is the value onLeftClickElement checks to recognise this button.
	   this.addWidget(new MessageButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Translations.translate("gui.done")));
	}
	
	@Override
	public void onLeftClickElement(AbstractButtonWidget widget)
	{
		if(widget instanceof MessageButton)
		{
			MessageButton button = (MessageButton) widget;
			if(button.active)
			{
				if(button.index == 200)
				{
					this.minecraft.options.save();
					this.minecraft.setScreen(this.parentScreen);
				}
			}
		}
	}
	
	@Override
	public void onClose()
	{
		// Saving here covers leaving the screen without the done button.
		this.minecraft.options.save();
		super.onClose();
	}
}
