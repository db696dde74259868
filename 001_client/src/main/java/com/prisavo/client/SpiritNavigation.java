package com.prisavo.client;

/**
 * The flame spirit's navigation. The spirit seeks water (its walk target prefers water positions),
 * so it moves along water paths as the other swimmers do: this is the swimmers' navigation under
 * the name FlameSpirit gives it.
 */
public final class SpiritNavigation extends SwimNavigation {
    public SpiritNavigation(FlameSpirit spirit, Level level) {
        super(spirit, level);
    }
}
