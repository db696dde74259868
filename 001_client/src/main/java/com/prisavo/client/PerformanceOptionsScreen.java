/*
 * Options screen that lays out nine performance options in a two-column grid with a done button
 * below. The done button (id 200) and onClose both save the game options, and the button also
 * returns to the parent screen.
 */
package com.prisavo.client;

public final class PerformanceOptionsScreen extends ListScreen {
    private Screen2 parentScreen;
    private TooltipRenderer optionsList = new TooltipRenderer(this, new OptionTooltipProvider());
    private static Option[] OPTIONS;
    private GameOptions settings;

    @Override
    public void render(final PoseStack poseStack, final int x, final int y, final float partialTicks) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 15, 16777215);
        super.render(poseStack, x, y, partialTicks);
        this.optionsList.renderTooltips(poseStack, x, y, this.getElements());
    }

    @Override
    public void init() {
        // Cleared first so that a repeated init does not stack duplicate buttons.
        this.clearWidgets();
        for (int i = 0; i < PerformanceOptionsScreen.OPTIONS.length; ++i) {
            final Option option = PerformanceOptionsScreen.OPTIONS[i];
            // Columns sit at center-155 and center+5, with rows 21 pixels apart. Example: i=3
            // lands at x=center+5, y=height/6+9. Nine options fill five rows, and the done button
            // sits lower at height/6+179.
            final int x = this.width / 2 - 155 + i % 2 * 160;
            final int y = this.height / 6 + 21 * (i / 2) - 12;
            final AbstractButtonWidget button = option.createButton(this.minecraft.options, x, y, 150);
            this.addWidget(button);
        }
        this.addButton(new MessageButton(200, this.width / 2 - 100, this.height / 6 + 168 + 11, Translations.translate("gui.done")));
    }

    @Override
    public void onLeftClickElement(final AbstractButtonWidget widget) {
        if (widget instanceof MessageButton) {
            final MessageButton btn = (MessageButton) widget;
            if (btn.active && btn.index == 200) {
                this.minecraft.options.save();
                this.minecraft.setScreen(this.parentScreen);
            }
        }
    }

    @Override
    public void onClose() {
        this.minecraft.options.save();
        super.onClose();
    }

    public PerformanceOptionsScreen(final Screen2 parentScreen, final GameOptions settings) {
        super(new PlainTextComponent(Translations.translate("of.options.performanceTitle")));
        this.parentScreen = parentScreen;
        this.settings = settings;
    }

    static {
        PerformanceOptionsScreen.OPTIONS = new Option[] { Option.SMOOTH_FPS, Option.SMOOTH_WORLD, Option.FAST_RENDER, Option.FAST_MATH, Option.CHUNK_UPDATES, Option.CHUNK_UPDATES_DYNAMIC, Option.RENDER_REGIONS, Option.LAZY_CHUNK_LOADING, Option.SMART_ANIMATIONS };
    }
}
