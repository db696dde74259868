/*
 * Keeps the focused child listener and a dragging flag for a widget container. Each getter returns
 * what its setter last stored, and the dragging pair cannot be overridden.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class OwnedComponent extends DrawHelper implements WidgetContainer {
    @Nullable
    private InputListener owner;
    private boolean started;

    @Override
    @Nullable
    public InputListener getFocused() {
        return this.owner;
    }

    @Override
    public void setFocusedChild(@Nullable InputListener pFocused) {
        this.owner = pFocused;
    }

    @Override
    public final boolean isDragging() {
        return this.started;
    }

    @Override
    public final void setDragging(boolean dragging) {
        this.started = dragging;
    }
}
