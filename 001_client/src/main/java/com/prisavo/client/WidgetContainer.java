package com.prisavo.client;

import java.util.Collections;
import java.util.List;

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

    /**
     * The widgets it holds, which a click may focus; a container holds none unless it says so.
     */
    default List getChildren() {
        return Collections.emptyList();
    }
}
