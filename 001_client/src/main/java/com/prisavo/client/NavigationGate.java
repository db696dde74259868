package com.prisavo.client;

/**
 * A mob whose stroll (GatedNavigationGoal) runs only while it can navigate: while its path
 * navigator can find paths from where it stands (a ground navigator, for one, not while it is in
 * water).
 */
public abstract class NavigationGate extends RangedMob {
    public NavigationGate(EntityType entityType, Level level) {
        super(entityType, level);
    }

    public boolean canNavigate() {
        return this.getNavigation().canNavigate();
    }
}
