package com.prisavo.client;

/**
 * What the mouse is on in a row of the world list, so a click there does it: the settings icon
 * (COPY), the join icon (JOIN), the details (DETAILS) or a row's button (HOVERED).
 */
public enum WidgetState {
    COPY, JOIN, DETAILS, HOVERED
}
