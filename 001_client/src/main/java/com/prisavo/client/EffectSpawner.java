package com.prisavo.client;

/**
 * The weather renderer a loaded mod may hand out for a biome manager through ClientEnv's renderer
 * hook; when there is one, it draws the rain and snow in place of the client's own.
 */
public interface EffectSpawner {
    void spawnEffect(int ticks, float partialTicks, ClientLevel level, Minecraft client, LightTexture lightTexture, double camX, double camY, double camZ);
}
