package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Runs a long online task on its own thread and shows what it is doing. The task reports its
 * progress with setStatus and a failure with sendPacket; Cancel (or Escape) marks it cancelled,
 * which the task checks, and goes back to the screen before. After a failure the button reads
 * Back.
 */
public final class ConnectingScreen extends Screen2 {
    private final Screen2 lastScreen;
    private final AbstractClientHandler task;
    private volatile TextNode status = ComponentFactory.EMPTY;
    @Nullable
    private volatile TextNode error;
    private volatile boolean cancelled;
    private boolean started;
    private ButtonWidget cancelButton;

    public ConnectingScreen(Screen2 lastScreen, AbstractClientHandler task) {
        this.lastScreen = lastScreen;
        this.task = task;
    }

    @Override
    public void init() {
        this.cancelButton = this.addButton(new ButtonWidget(this.width / 2 - 106, this.height / 4 + 120 + 12, 200, 20, ComponentFactory.CANCEL, button -> this.cancel()));
        if (!this.started) {
            this.started = true;
            this.task.setDelegate(this);
            this.task.onInit();
            Thread thread = new Thread(this.task, "Long running task");
            thread.setUncaughtExceptionHandler((t, e) -> AbstractClientHandler.LOGGER.error("Error in long running task", e));
            thread.start();
            this.task.onStart();
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            this.cancel();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void cancel() {
        this.cancelled = true;
        this.task.onStop();
        this.minecraft.setScreen(this.lastScreen);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(poseStack);
        DrawHelper.drawCenteredComponent(poseStack, this.font, this.status, this.width / 2, this.height / 2 - 50, 16777215);
        TextNode error = this.error;
        if (error != null) {
            DrawHelper.drawCenteredComponent(poseStack, this.font, error, this.width / 2, this.height / 2, 16711680);
        }
        super.render(poseStack, mouseX, mouseY, partialTick);
    }

    public void setStatus(TextNode status) {
        this.status = status;
    }

    /**
     * The task failed with this message.
     */
    public void sendPacket(TextNode error) {
        this.error = error;
        this.minecraft.execute(() -> this.cancelButton.setMessage(ComponentFactory.BACK));
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
