package com.prisavo.client;

/**
 * The key overlay feature: it counts the presses of both mouse buttons, which its overlays show.
 * While attached, its listener feeds the mouse events of the game to the two counters.
 */
public final class SettingsScreen3 extends ToggleableFeature {
    public final transient SettingsListPanel leftPanel = new SettingsListPanel();
    public final transient SettingsListPanel rightPanel = new SettingsListPanel();

    public SettingsScreen3(String name) {
        super(name);
    }

    public SettingsListPanel getLeftPanel() {
        return this.leftPanel;
    }

    public SettingsListPanel getRightPanel() {
        return this.rightPanel;
    }

    @Override
    public void onAttach(Minecraft client) {
        this.holder = client;
        HandlerRegistry.getInstance().register(this.getName(), new PlayerEventListener(this));
    }

    @Override
    public void onActivate() {
        this.onAttach(Minecraft.getInstance());
        this.enabled = true;
    }

    @Override
    public void update() {
        HandlerRegistry.getInstance().unregister(this.getName());
        this.enabled = false;
    }
}
