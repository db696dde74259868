package com.prisavo.client;

/**
 * The game menu Escape opens in a level: back to the game, the options, the advancements, the
 * statistics and leaving the world. As a pause screen it stands a single-player game still while
 * it is open.
 */
public final class GameMenuScreen extends Screen2 {
    public GameMenuScreen() {
        super(new TranslatableComponent("menu.game"));
    }

    @Override
    public void init() {
        // Rows of 200-wide buttons, 24 apart, from a quarter down the screen (plain layout).
        int x = this.width / 2 - 100;
        int y = this.height / 4 + 8;
        this.addButton(new ButtonWidget(x, y, 200, 20, new TranslatableComponent("menu.returnToGame"), button -> this.minecraft.setScreen(null)));
        this.addButton(new ButtonWidget(x, y + 24, 200, 20, new TranslatableComponent("menu.options"), button -> this.minecraft.setScreen(new OptionsMenuScreen(this, this.minecraft.options))));
        this.addButton(new ButtonWidget(x, y + 48, 200, 20, new TranslatableComponent("gui.advancements"), button -> this.minecraft.setScreen(new AdvancementsScreen(this.minecraft.getConnection().getAdvancements()))));
        this.addButton(new ButtonWidget(x, y + 72, 200, 20, new TranslatableComponent("gui.stats"), button -> {
            StatsScreen stats = new StatsScreen(this, this.minecraft.player.getStatsCounter());
            this.minecraft.setScreen(stats);
            // Asks the server for the statistics; the screen waits for them.
            stats.onOpen();
        }));
        this.addButton(new ButtonWidget(x, y + 96, 200, 20, new TranslatableComponent("menu.returnToMenu"), button -> this.minecraft.leaveLevel()));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 40, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
