package com.prisavo.client;

/**
 * Shown while the client's player is dead: a title, the death message under it, and buttons to
 * respawn (the server answers with the new life) or to leave the world for the title screen. It
 * stands no game still, so the integrated server goes on and takes the respawn.
 */
public final class DeathScreen extends Screen2 {
    private final TextNode message;

    public DeathScreen(TextNode message) {
        super(new TranslatableComponent("deathScreen.title"));
        this.message = message;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void init() {
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 72, 200, 20, new TranslatableComponent("deathScreen.respawn"), button -> this.minecraft.player.respawn()));
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height / 4 + 96, 200, 20, new TranslatableComponent("deathScreen.titleScreen"), button -> this.minecraft.leaveLevel()));
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 60, 16777215);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.message, this.width / 2, 85, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }
}
