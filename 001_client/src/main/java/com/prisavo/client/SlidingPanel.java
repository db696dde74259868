/*
 * Slide-in and slide-out animation for one toast. Each isFinished call offsets the pose by the
 * eased progress, renders the toast, and reverses direction when the toast reports a new state. It
 * reports done once a 600 ms hide has run out.
 */
package com.prisavo.client;

public final class SlidingPanel {
    private ContainerToggleState state;
    private final Toast panel;
    private long lastVisibleTime;
    private static final long TRANSITION_MS = 600L;
    private long transitionStartTime;
    public final SlotManager owner;

    public Toast getPanel() {
        return this.panel;
    }

    // Quadratic easing, reversed while hiding
    private float easedProgress(long l) {
        // At 300 ms f is 0.5, which gives 0.25 while showing and 0.75 while hiding.
        float f = MathUtils.clampFloat((float)(l - this.transitionStartTime) / 600.0f, 0.0f, 1.0f);
        float f2 = f * f;
        return this.state == ContainerToggleState.HIDE ? 1.0f - f2 : f2;
    }

    public SlidingPanel(SlotManager slotManager, Toast panel2) {
        this.owner = slotManager;
        // -1 marks an animation that has not started; the first isFinished call sets the start
        // time and plays the show sound.
        this.transitionStartTime = -1L;
        this.lastVisibleTime = -1L;
        this.state = ContainerToggleState.SHOW;
        this.panel = panel2;
    }

    public boolean isFinished(int n, int n2, PoseStack poseStack) {
        long l = Util.getMillis();
        if (this.transitionStartTime == -1L) {
            this.transitionStartTime = l;
            this.state.playSound(this.owner.owner.getSoundManager());
        }
        // The time passed to the toast stays 0 during the slide-in and counts from the slide-in's
        // end after that.
        if (this.state == ContainerToggleState.SHOW && l - this.transitionStartTime <= 600L) {
            this.lastVisibleTime = l;
        }
        PoseStack matrixStack = RenderStateManager.getMatrixStack();
        matrixStack.pushPose();
        matrixStack.translate((float)n - panel.getWidth() * this.easedProgress(l), (float)n2 * this.panel.getHeight(), 800 + n2);
        RenderStateManager.updateProjection();
        ContainerToggleState containerToggleState = this.panel.render(poseStack, this.owner, l - this.lastVisibleTime);
        matrixStack.popPose();
        RenderStateManager.updateProjection();
        if (containerToggleState != this.state) {
            // The start is backdated by the unfinished share of the slide: a fully shown toast
            // (progress 1) restarts at l, so hiding begins from progress 1.
            this.transitionStartTime = l - (int)((1.0f - this.easedProgress(l)) * 600.0f);
            this.state = containerToggleState;
            this.state.playSound(this.owner.owner.getSoundManager());
        }
        return this.state == ContainerToggleState.HIDE && l - this.transitionStartTime > 600L;
    }
}
