/*
 * Options screen that lays out eighteen option buttons in a two-column grid plus a Done button,
 * and flushes game options both on Done and on close. init builds the widgets, and draw paints the
 * background, the title, the widgets and then the tooltips. onLeftClickElement returns to the
 * holder screen passed to the constructor.
 */
package com.prisavo.client;

public final class DetailsOptionsScreen extends ListScreen {
    /**
     * The order here fixes grid placement: even indices fill the left column and odd ones the
     * right.
     */
    private static Option[] buttonTypes = {Option.OPTION_0, Option.OPTION_1, Option.OPTION_2, Option.OPTION_3, Option.OPTION_4, Option.OPTION_5, Option.OPTION_6, Option.OPTION_7, Option.OPTION_8, Option.OPTION_9, Option.OPTION_10, Option.OPTION_11, Option.OPTION_12, Option.OPTION_13, Option.OPTION_14, Option.OPTION_15, Option.OPTION_16, Option.OPTION_17};
    private GameOptions parentScreen;
    private Screen2 optionsHolder;
    private TooltipRenderer tooltips = new TooltipRenderer(this, new OptionTooltipProvider());

    @Override
    public void onLeftClickElement(AbstractButtonWidget button) {
        if (button instanceof MessageButton) {
            MessageButton widget = (MessageButton) button;
            widget = (MessageButton) button;
            // Index 200 is the Done button added in init. Clicking it flushes options and
            // returns to optionsHolder.
            if (((AbstractButtonWidget) widget).active && widget.index == 200) {
                Screens.minecraft.flush();
                Screens.setScreen(optionsHolder);
            }
        }
    }

    @Override
    public void init() {
        // Clearing first lets a repeated init rebuild the grid instead of stacking duplicate
        // buttons.
        this.clearWidgets();
        int i = 0;

        while (i < buttonTypes.length) {
            Option type = buttonTypes[i];
            // Columns sit 160 px apart and rows 21 px apart; for width 320 and i = 3, x = 160 -
            // 155 + 160 = 165 and y = height/6 + 21 - 12 = height/6 + 9.
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = this.height / 6 + 21 * (i / 2) - 12;
            AbstractButtonWidget widget = type.createButton(Screens.minecraft.options, x, y, 150);
            i++;
            AbstractButtonWidget added = (AbstractButtonWidget) this.addWidget(widget);
        }

        // The Done button sits at height/6 + 179, below the ninth row at height/6 + 156.
        this.addWidget(new MessageButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Translations.translate("gui.done")));
    }

    public DetailsOptionsScreen(Screen2 optionsHolder, GameOptions parentScreen) {
        super(new PlainTextComponent(Translations.translate("of.options.detailsTitle")));
        this.optionsHolder = optionsHolder;
        this.parentScreen = parentScreen;
    }

    @Override
    public void onClose() {
        Screens.minecraft.flush();
        super.onClose();
    }

    @Override
    public void draw(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(stack);
        this.drawCenteredComponent(stack, Screens.font, this.title, this.width / 2, 15, 16777215);
        super.draw(stack, mouseX, mouseY, partialTicks);
        // Tooltips are drawn last so they overlay the buttons.
        this.tooltips.renderTooltips(stack, mouseX, mouseY, this.getElements());
    }
}
