package com.prisavo.client;

import java.util.function.Consumer;

public interface Renderer3 {

    default void setListener(Consumer fn) {
    }

    void render(ButtonWidget buttonWidget, PoseStack poseStack, int n, int n2);
}
