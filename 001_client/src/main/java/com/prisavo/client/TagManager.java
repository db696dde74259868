package com.prisavo.client;

/**
 * Entry point for the tags a creative inventory search looks through: the item tags as currently
 * loaded.
 */
public final class TagManager {

    private TagManager() {
    }

    /**
     * The item tags by name, as the last reload left them.
     */
    public static ValueMap getMap() {
        return ItemTags.itemTagGroup.getCurrent();
    }
}
