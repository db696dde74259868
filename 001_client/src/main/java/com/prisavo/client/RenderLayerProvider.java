/*
 * Supplies a FocusState render type; visible unless an implementation overrides isVisible.
 */
package com.prisavo.client;

public interface RenderLayerProvider extends Callback5 {
    FocusState getRenderType();

    default boolean isVisible() {
        return true;
    }
}
