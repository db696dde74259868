package com.prisavo.client;

/**
 * The sounds page: one volume slider for each sound category, in two columns, and a done button.
 * A slider keeps its category's volume in the options as it moves.
 */
public final class SoundOptionsScreen extends OptionsSubScreen {
    public SoundOptionsScreen(Screen2 lastScreen, GameOptions options) {
        super(lastScreen, options, new TranslatableComponent("options.sounds.title"));
    }

    @Override
    public void init() {
        MobType[] categories = MobType.values();
        for (int i = 0; i < categories.length; i++) {
            int x = this.width / 2 - 155 + i % 2 * 160;
            int y = this.height / 6 + 24 * (i / 2) - 12;
            this.addWidget(new SoundVolumeSlider(this.minecraft, x, y, categories[i], 150));
        }
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 6 + 168, 200, 20, ComponentFactory.DONE, button -> this.onClose()));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 15, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
