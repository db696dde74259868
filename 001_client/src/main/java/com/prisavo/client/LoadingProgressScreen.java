/*
 * A progress screen driven by network listener callbacks. A new header resets the status to a
 * working message, a new status resets progress to 0, and progress updates only store a
 * percentage. onStop marks the screen done. render then closes the screen when hasCancel is set,
 * and otherwise draws a background, the header and the status with its percentage. Escape never
 * closes it.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class LoadingProgressScreen extends Screen2 implements NetworkListener {

    @Nullable
    private TextNode header;
    @Nullable
    private TextNode status;
    private final boolean hasCancel;
    private boolean done;
    private ScreenScaler saver;
    private int progress;

    public LoadingProgressScreen(final boolean hasCancel) {
        super(ComponentFactory.EMPTY);
        this.hasCancel = hasCancel;
        this.saver = Log.create();
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public void onStart(final TextNode status) {
        // Starting delegates to onTrigger, so it also resets the status and progress.
        this.onTrigger(status);
    }

    @Override
    public void onTrigger(final TextNode header) {
        this.header = header;
        // The chain runs header, then status "progress.working", then progress 0.
        this.onHit(new TranslatableComponent("progress.working"));
    }

    @Override
    public void onLevelChanged(final int progress) {
        this.progress = progress;
    }

    @Override
    public void onHit(final TextNode status) {
        this.status = status;
        // Every new status restarts the percentage at 0, which hides the status line until the
        // next progress update.
        this.onLevelChanged(0);
    }

    @Override
    public void onStop() {
        this.done = true;
    }

    @Override
    public void render(final PoseStack poseStack, final int mouseX, final int mouseY, final float partialTick) {
        if (this.done) {
            // When the screen is done but hasCancel is false, render draws nothing and the screen
            // stays open.
            if (this.hasCancel) {
                this.minecraft.setScreen((Screen2) null);
            }
        } else {
            // With no level loaded and a saver present, the saver draws over the full width and
            // height instead of the normal background.
            if (this.saver != null && this.minecraft.level == null) {
                this.saver.render(this.width, this.height);
            } else {
                this.renderBackground(poseStack);
            }
            // The header shows at once; the status only once progress is not 0.
            if (this.header != null) {
                this.drawCenteredComponent(poseStack, this.font, this.header, this.width / 2, 70, 16777215);
            }
            if (this.status != null && this.progress != 0) {
                // For example, status "Loading" with progress 42 is drawn centred at y 90 as
                // "Loading 42%".
                this.drawCenteredComponent(poseStack, this.font, new PlainTextComponent("").append(this.status).addText(" " + this.progress + "%"), this.width / 2, 90, 16777215);
            }
            super.render(poseStack, mouseX, mouseY, partialTick);
        }
    }
}
