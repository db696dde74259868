package com.prisavo.client;

/**
 * Something a villager hears about and remembers as gossip about the entity that caused it.
 * Events are compared by identity; ZOMBIE_VILLAGER_CURED is a second name for CURE_ZOMBIE.
 */
public final class ReputationEventType {
    public static final ReputationEventType CURE_ZOMBIE = new ReputationEventType("cure_zombie");
    public static final ReputationEventType TRADE = new ReputationEventType("trade");
    public static final ReputationEventType VILLAGER_HURT = new ReputationEventType("villager_hurt");
    public static final ReputationEventType VILLAGER_BABY_DEATH = new ReputationEventType("villager_baby_death");
    public static final ReputationEventType ZOMBIE_VILLAGER_CURED = CURE_ZOMBIE;

    private final String name;

    private ReputationEventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
