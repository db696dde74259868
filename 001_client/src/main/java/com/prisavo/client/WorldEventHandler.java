package com.prisavo.client;

import java.util.function.Consumer;

public final class WorldEventHandler implements MarkerInterface2
{
    private final ConfigFile handlers;

    public WorldEventHandler(ConfigFile handlers)
    {
        this.handlers = handlers;
    }

    @MarkerAnnotation
    public void onClientTick(DefaultProviderHolder event)
    {
        this.handlers.getModules().forEach((Consumer<ToggleableFeature>) it ->
        {
            if (it instanceof TickingModule && it.isEnabled())
                ((TickingModule) it).onTick();
        });
    }

    @MarkerAnnotation
    public void onWindowResize(SizedElement event)
    {
        this.handlers.getListeners().forEach((Consumer<ListenerModule>) it ->
        {
            if (it.isEnabled())
                it.onResize(event.getContent(), event.getWidth(), event.getHeight());
        });
    }

    @MarkerAnnotation
    public void onHudRender(SpawnPoint event)
    {
        if (Minecraft.getInstance().options.disabled)
            return;

        this.handlers.getListeners().forEach((Consumer<ListenerModule>) it ->
        {
            if (it.isEnabled())
                it.render(event.getOwner(),
                        event.getPosX(), event.getPosZ(), event.getYaw());
        });
    }
}
