/*
 * A toggleable feature that stores a fall distance, pending damage, a tracked source and an
 * in-water flag, all transient so serialization leaves them out. onActivate sets enabled. update
 * clears inWater, unregisters a handler from HandlerRegistry and disables the feature. The add
 * methods accumulate onto the current totals and the setters overwrite them; nothing in this class
 * resets the two floats.
 */
package com.prisavo.client;

public final class FallDistanceTracker
extends ToggleableFeature {
    private transient float fallDistance;
    private transient float pendingDamage;
    private transient KeyBindingEntry trackedSource;
    private transient boolean inWater;

    @Override
    public void update() {
        this.inWater = false;
        HandlerRegistry.getInstance().unregister(UpdateBatch.decryptString(""));
        this.enabled = false;
    }

    public float getFallDistance() {
        return this.fallDistance;
    }

    public KeyBindingEntry getTrackedSource() {
        return this.trackedSource;
    }

    /**
     * There is no bound or sign check, so a negative distance lowers the total.
     */
    public void addFallDistance(float distance) {
        this.fallDistance += distance;
    }

    public FallDistanceTracker() {
        super(OffsetGrid3D.xorText(""));
    }

    @Override
    public void onActivate() {
        this.enabled = true;
    }

    @Override
    public void setHolder(Minecraft minecraftClient) {
        super.setHolder(minecraftClient);
    }

    public void setPendingDamage(float pendingDamage) {
        this.pendingDamage = pendingDamage;
    }

    public void setFallDistance(float fallDistance) {
        this.fallDistance = fallDistance;
    }

    @Override
    public void onAttach(Minecraft minecraftClient) {
    }

    public void addPendingDamage(float damage) {
        this.pendingDamage += damage;
    }

    public boolean isInWater() {
        return this.inWater;
    }

    public float getPendingDamage() {
        return this.pendingDamage;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }
}
