package com.prisavo.client;

/**
 * The HUD settings module: its key (taskEntity, bound by ModEventHandler when the key mappings
 * are registered) opens the mods menu (HotbarScreen). While attached, its ModEventHandler listens
 * on the client's event bus under the module's name. ConfigFile doesn't keep it, so it starts on
 * each time: off, nothing would open the menu that turns it on again.
 */
public final class CommandTask extends ToggleableFeature {
    public transient KeyBindingEntry taskEntity;

    public CommandTask() {
        // The code doesn't give the module's name; this is its field name in ConfigFile.
        super("hudSettings");
        this.enabled = true;
    }

    @Override
    public void onAttach(Minecraft instance) {
        HandlerRegistry.getInstance().register(this.getName(), new ModEventHandler(this, instance));
    }

    @Override
    public void onActivate() {
        this.enabled = true;
    }

    @Override
    public void update() {
        HandlerRegistry.getInstance().unregister(this.getName());
        this.enabled = false;
    }
}
