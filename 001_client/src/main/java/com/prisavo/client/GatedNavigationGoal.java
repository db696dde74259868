/*
 * A navigation goal usable only when its owner allows navigating and the base goal's own check
 * passes.
 */
package com.prisavo.client;

public final class GatedNavigationGoal extends ItemHolder {
    private final NavigationGate owner;

    public GatedNavigationGoal(NavigationGate owner) {
        super(owner, 1.0d, 40);
        this.owner = owner;
    }

    @Override
    public boolean canUse() {
        return this.owner.canNavigate() && super.canUse();
    }
}
