/*
 * A button tooltip driver that adds each frame's time to the shared TooltipState.hoverTime on
 * every render. Once the total reaches 10, it queues the tooltip through the scheduler at the
 * mouse position. Nothing here resets hoverTime. The narration text is handed to any listener
 * passed to setListener.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class TimedActionTicker implements ButtonTooltip {
    public final TooltipState progressHolder;
    public final Minecraft speedSource;
    public final TooltipHost scheduler;
    public TimedActionTicker(TooltipState progressHolder, Minecraft speedSource, TooltipHost scheduler) {
        this.progressHolder = progressHolder;
        this.speedSource = speedSource;
        this.scheduler = scheduler;
    }

    @Override
    public void render(
            ButtonWidget button,
            PoseStack matrices,
            int mouseX,
            int mouseY
    ) {
        progressHolder.hoverTime += speedSource.getFrameTime();
        if (progressHolder.hoverTime >= 10) {
            // Once past the threshold, the tooltip is queued again on every render call.
            scheduler.runLater(() -> TooltipState.renderTooltip(scheduler, matrices, progressHolder.tooltip, mouseX, mouseY));
        }
    }

    @Override
    public void setListener(Consumer consumer) { consumer.accept(progressHolder.narration); }
}
