package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

/**
 * A client feature that shows a panel of its own: the root layout it is given, laid out over the
 * whole scaled window.
 */
public abstract class SettingsScreenBase extends ToggleableFeature {
    private transient StackLayout rootLayout;
    /**
     * Whether the feature puts the players it registers at the front of its list rather than at
     * the back; saved with the feature's other settings, as "enabled" is.
     */
    @SerializedName("reverseOrder")
    protected boolean reverseOrder;

    public SettingsScreenBase(String name) {
        super(name);
    }

    public void setRootLayout(StackLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    /**
     * The root layout, for the feature to set up its look and fill with its rows.
     */
    public StackLayout createRoot() {
        return this.rootLayout;
    }

    /**
     * Lays the root layout out over the scaled window; nothing happens before a root is set.
     */
    public void applyLayout() {
        if (this.rootLayout != null) {
            Window window = Minecraft.getInstance().getWindow();
            this.rootLayout.layout(0, window.getScaledWidth(), 0, window.getScaledHeight());
        }
    }

    /**
     * Registers the players the feature keeps track of from the start. A panel that tracks no
     * players has none to register, so this base step adds nothing; features with a player list
     * override it.
     */
    public void registerPlayers() {
    }
}
