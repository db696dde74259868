package com.prisavo.client;

public final class ProgressTicker {
    public final TutorialToast bar;
    private int progress;
    private final int total;

    final boolean advance() {
        // Shown progress is capped at 1. hide runs and true is returned once progress exceeds
        // total, e.g. on the 4th call when total is 3, and again on every call after that.
        this.bar.updateProgress(Math.min(++this.progress / (float)this.total, 1f));
        if (this.progress > this.total) {
            this.bar.hide();
            return true;
        }
        return false;
    }

    public ProgressTicker(final TutorialToast bar, final int total) {
        this.bar = bar;
        this.total = total;
    }
}
