package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Something that holds input widgets: it keeps which one has the focus and whether the mouse is
 * dragging one.
 */
public interface WidgetContainer extends InputListener {
    @Nullable
    InputListener getFocused();

    void setFocusedChild(@Nullable InputListener focused);

    boolean isDragging();

    void setDragging(boolean dragging);
}
