/*
 * Option named "lightmap" with two callbacks that bind the light texture and set up the lightmap;
 * both do nothing when disabled.
 */
package com.prisavo.client;

public final class LightmapOption extends OnOffState {
    public LightmapOption(boolean enabled) {
        super("lightmap", () -> {
            if(enabled){
                Minecraft.getInstance().gameRenderer.lightTexture.bind();
            }
        }, () -> {
            if(enabled){
                Minecraft.getInstance().gameRenderer.lightTexture.setupLightmap();
            }
        }, enabled);
    }
}
