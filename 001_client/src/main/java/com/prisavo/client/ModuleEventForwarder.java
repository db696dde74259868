package com.prisavo.client;

import java.util.function.Consumer;

public final class ModuleEventForwarder implements MarkerInterface2
{
    private final ConfigFile moduleConfig;

    public ModuleEventForwarder(ConfigFile moduleConfig)
    {
        this.moduleConfig = moduleConfig;
    }

    @MarkerAnnotation
    public void onClientTick(ClientTickEvent event)
    {
        this.moduleConfig.getModules().forEach((Consumer<ToggleableFeature>) it ->
        {
            if (it instanceof TickingModule && it.isEnabled())
                ((TickingModule) it).onTick();
        });
    }

    @MarkerAnnotation
    public void onWindowResize(WindowResizeEvent event)
    {
        this.moduleConfig.getListeners().forEach((Consumer<ListenerModule>) it ->
        {
            if (it.isEnabled())
                it.onResize(event.getClient(), event.getWidth(), event.getHeight());
        });
    }

    @MarkerAnnotation
    public void onHudRender(HudRenderEvent event)
    {
        if (Minecraft.getInstance().options.disabled)
            return;

        this.moduleConfig.getListeners().forEach((Consumer<ListenerModule>) it ->
        {
            if (it.isEnabled())
                it.render(event.getPoseStack(),
                        event.getMouseX(), event.getMouseY(), event.getPartialTick());
        });
    }
}
