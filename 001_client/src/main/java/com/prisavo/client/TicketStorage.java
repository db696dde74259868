package com.prisavo.client;

import java.util.EnumMap;
import java.util.Map;

/**
 * The recipe book's settings for each kind of book: whether it shows only what can be made now
 * ("loaded", as the book's tabs read it) and whether it is open ("ticking"). Both start false.
 */
public final class TicketStorage {
    private final Map loaded = new EnumMap(RecipeBookCategory.class);
    private final Map ticking = new EnumMap(RecipeBookCategory.class);

    public boolean isLoaded(RecipeBookCategory category) {
        return Boolean.TRUE.equals(this.loaded.get(category));
    }

    public void setLoaded(RecipeBookCategory category, boolean value) {
        this.loaded.put(category, value);
    }

    public boolean isTicking(RecipeBookCategory category) {
        return Boolean.TRUE.equals(this.ticking.get(category));
    }

    public void setTicking(RecipeBookCategory category, boolean value) {
        this.ticking.put(category, value);
    }

    public void copyFrom(TicketStorage other) {
        this.loaded.clear();
        this.loaded.putAll(other.loaded);
        this.ticking.clear();
        this.ticking.putAll(other.ticking);
    }

    public TicketStorage copy() {
        TicketStorage copy = new TicketStorage();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * Two flags per kind of book, named after it, e.g. "crafting_filtering" and "crafting_open".
     */
    public void write(CompoundTag tag) {
        for (RecipeBookCategory category : RecipeBookCategory.values()) {
            String name = category.name().toLowerCase(java.util.Locale.ROOT);
            tag.putBoolean(name + "_filtering", this.isLoaded(category));
            tag.putBoolean(name + "_open", this.isTicking(category));
        }
    }

    public void read(CompoundTag tag) {
        for (RecipeBookCategory category : RecipeBookCategory.values()) {
            String name = category.name().toLowerCase(java.util.Locale.ROOT);
            this.setLoaded(category, tag.getBoolean(name + "_filtering"));
            this.setTicking(category, tag.getBoolean(name + "_open"));
        }
    }

    /**
     * The flags as a packet carries them: for each kind of book in order, filtering then open.
     */
    public void addListener(ExtendedByteBuf buffer) {
        for (RecipeBookCategory category : RecipeBookCategory.values()) {
            buffer.writeBoolean(this.isLoaded(category));
            buffer.writeBoolean(this.isTicking(category));
        }
    }

    /**
     * Reads the flags in the order addListener writes them.
     */
    public static TicketStorage read(ExtendedByteBuf buffer) {
        TicketStorage storage = new TicketStorage();
        for (RecipeBookCategory category : RecipeBookCategory.values()) {
            storage.setLoaded(category, buffer.readBoolean());
            storage.setTicking(category, buffer.readBoolean());
        }
        return storage;
    }
}
