/*
 * Base for named features whose enabled flag is the only field Gson serializes, under `"enabled"`.
 * The name, holder and context fields are transient and excluded. Subclasses supply `onAttach`,
 * `onActivate` and `update`, while `reset` does nothing by default.
 */
package com.prisavo.client;

import com.google.gson.annotations.SerializedName;

public abstract class ToggleableFeature {

    private final transient String name;

    /**
     * Starts disabled unless deserialized data or `setEnabled` says otherwise.
     */
    @SerializedName("enabled")
    public boolean enabled = false;
    public transient Minecraft holder;
    private transient ModelProvider context;

    public void setContext(ModelProvider context) {
        this.context = context;
    }

    public void setHolder(Minecraft holder) {
        this.holder = holder;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {

        return enabled;
    }

    public abstract void onAttach(Minecraft instance);

    public abstract void onActivate();

    public abstract void update();

    public void reset() {
    }

    public String getName() {
        return name;
    }

    public ToggleableFeature(String name) {
        this.name = name;
    }

    /**
     * The context may be given here or later through `setContext`. With the single-argument
     * constructor it stays null until then.
     */
    public ToggleableFeature(String name, ModelProvider context) {
        this.name = name;
        this.context = context;
    }

    public ModelProvider getContext() {
        return context;
    }
}
