package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The output targets the level renderer switches to while it draws particles, clouds and weather
 * into their own targets (LevelRenderer, on its transparency-chain path): the setup binds the
 * level renderer's target of that name for writing, the clear binds the main target again. A
 * target the level renderer does not hold leaves the bound one as it is.
 */
public class RenderStateShard extends Callbacks {
    public static final RenderStateShard PARTICLES_TARGET = new RenderStateShard("particles_target", () -> bindForWrite(Minecraft.getInstance().levelRenderer.getParticlesTarget()), RenderStateShard::bindMainTarget);
    public static final RenderStateShard CLOUDS_TARGET = new RenderStateShard("clouds_target", () -> bindForWrite(Minecraft.getInstance().levelRenderer.getCloudsTarget()), RenderStateShard::bindMainTarget);
    public static final RenderStateShard WEATHER_TARGET = new RenderStateShard("weather_target", () -> bindForWrite(Minecraft.getInstance().levelRenderer.getWeatherTarget()), RenderStateShard::bindMainTarget);

    public RenderStateShard(String name, Runnable setup, Runnable clear) {
        super(name, setup, clear);
    }

    /** The setup under the name the level renderer calls it by. */
    public void setupRenderState() {
        this.activate();
    }

    /** The clear under the name the level renderer calls it by. */
    public void clearRenderState() {
        this.deactivate();
    }

    private static void bindForWrite(@Nullable Framebuffer target) {
        if (target != null) {
            target.bindSafe(false);
        }
    }

    private static void bindMainTarget() {
        Minecraft.getInstance().getMainRenderTarget().bindWrite(false);
    }
}
