package com.prisavo.client;

/**
 * A widget that shows one option, so screens can find the option (for its tooltip) from the widget.
 */
public interface Provider2 {
    Option getModel();
}
