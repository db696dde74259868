package com.prisavo.client;

import java.util.function.Consumer;

public interface ButtonTooltip {

    default void setListener(Consumer fn) {
    }

    void render(ButtonWidget buttonWidget, PoseStack poseStack, int n, int n2);
}
