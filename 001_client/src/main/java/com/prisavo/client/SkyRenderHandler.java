package com.prisavo.client;

/**
 * A sky drawer a mod loader may hand the renderer in place of the built-in sky
 * (ReflectorInvoker.skyHandler, asked of the level's biome manager in WorldRenderer.renderSky).
 * A single abstract method, so a lambda can implement it.
 */
public interface SkyRenderHandler {
    void invoke(int ticks, float partialTick, PoseStack poseStack, ClientLevel level, Minecraft minecraft);
}
