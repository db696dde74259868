/*
 * Registers a game event tag group under "tags/game_events" and two named tags in it.
 */
package com.prisavo.client;

public final class GameEventTags {
    /**
     * Must stay above the tag fields, because static initializers run top to bottom and getTag
     * reads this field.
     */
    public static final ContainerGroup tagRegistry = HelperRegistry.register(Registries.GAME_EVENT, "tags/game_events");
    public static final SpecialBlockProvider vibrations = getTag("vibrations");
    public static final SpecialBlockProvider ignoreVibrationsSneaking = getTag("ignore_vibrations_sneaking");

    public GameEventTags() {
        super();
    }

    private static SpecialBlockProvider getTag(String name) {
        return tagRegistry.addEntry(name);
    }

    public static ValueMap getTags() {
        return tagRegistry.getCurrent();
    }
}
