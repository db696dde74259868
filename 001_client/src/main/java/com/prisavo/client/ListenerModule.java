package com.prisavo.client;

/**
 * A module that ConfigFile collects into its listeners when modules tick (LayoutFeature, the
 * modules with a place on the HUD); ModuleEventForwarder hands each enabled one the window's new size
 * and the HUD's drawing.
 */
public interface ListenerModule {

    boolean isEnabled();

    /** The window changed size: the client and its new scaled width and height. */
    void onResize(Minecraft client, int width, int height);

    /** The HUD is drawn, with the pose, the mouse position and the partial tick. */
    void render(PoseStack pose, double mouseX, double mouseY, float delta);
}
