package com.prisavo.client;

/**
 * One entry of a custom model (MenuEntry's options): the model part it brings. ResourceResolver
 * looks parts up by name through these entries.
 */
public final class ProfileEntry {
    private final PartModel texture;

    public ProfileEntry(PartModel texture) {
        this.texture = texture;
    }

    public PartModel getTexture() {
        return this.texture;
    }
}
