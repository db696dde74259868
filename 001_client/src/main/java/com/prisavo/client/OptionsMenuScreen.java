package com.prisavo.client;

import java.util.function.Supplier;

/**
 * The options menu: one button for each page of the options (video quality, performance, details,
 * mouse, language, controls, sounds, resource packs), each opened with this menu to go back to,
 * and a done button that leads back to the screen the menu was opened from.
 */
public final class OptionsMenuScreen extends OptionsSubScreen {
    public OptionsMenuScreen(Screen2 lastScreen, GameOptions options) {
        super(lastScreen, options, new TranslatableComponent("options.title"));
    }

    @Override
    public void init() {
        this.addPage(0, new TranslatableComponent("of.options.qualityTitle"), () -> new QualityOptionsScreen(this, this.options));
        this.addPage(1, new TranslatableComponent("of.options.performanceTitle"), () -> new PerformanceOptionsScreen(this, this.options));
        this.addPage(2, new TranslatableComponent("of.options.detailsTitle"), () -> new DetailsOptionsScreen(this, this.options));
        this.addPage(3, new TranslatableComponent("options.mouse_settings"), () -> new MouseSettingsScreen(this, this.options));
        this.addPage(4, new TranslatableComponent("options.language"), () -> new RecipeBookScreen(this, this.options, this.minecraft.getLanguageManager()));
        this.addPage(5, new TranslatableComponent("options.controls"), () -> new ControlsScreen(this, this.options));
        this.addPage(6, new TranslatableComponent("options.sounds"), () -> new SoundOptionsScreen(this, this.options));
        this.addPage(7, new TranslatableComponent("options.resourcepack"), () -> new PackSelectionScreen(this, this.options));
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 6 + 168, 200, 20, ComponentFactory.DONE, button -> this.onClose()));
    }

    /**
     * The page's button, in two columns as the pages lay out their own options.
     */
    private void addPage(int index, TextNode label, Supplier<Screen2> page) {
        int x = this.width / 2 - 155 + index % 2 * 160;
        int y = this.height / 6 + 24 * (index / 2) - 12;
        this.addButton(new ButtonWidget(x, y, 150, 20, label, button -> this.minecraft.setScreen(page.get())));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 15, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
