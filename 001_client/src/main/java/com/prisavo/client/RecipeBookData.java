package com.prisavo.client;

import java.util.Collection;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A player's recipe book as the server keeps it: the recipes the player knows (forcedChunks),
 * the known ones not yet seen in the book (tickets) and the book settings.
 */
public final class RecipeBookData extends ChunkTicketTracker2 {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Adds the recipes the player does not know yet, each also marked as not yet seen. Disabled
     * recipes are skipped. Returns how many were added.
     */
    public int countRecipes(Collection recipes, ServerSidePlayer player) {
        int added = 0;
        for (Object object : recipes) {
            SlotProvider recipe = (SlotProvider) object;
            if (!this.forcedChunks.contains(recipe.getNetwork()) && !recipe.isDisabled()) {
                this.addForced(recipe.getNetwork());
                this.addTicket(recipe.getNetwork());
                ++added;
            }
        }
        return added;
    }

    /**
     * Removes the known recipes among the given ones and returns how many were removed.
     */
    public int countCraftable(Collection recipes, ServerSidePlayer player) {
        int removed = 0;
        for (Object object : recipes) {
            ResourceLocation id = ((SlotProvider) object).getNetwork();
            if (this.forcedChunks.contains(id)) {
                this.removeEverywhere(id);
                ++removed;
            }
        }
        return removed;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        this.getStorage().write(tag);
        tag.put("recipes", toList(this.forcedChunks));
        tag.put("toBeDisplayed", toList(this.tickets));
        return tag;
    }

    private static ListTag toList(Collection ids) {
        ListTag list = new ListTag();
        for (Object id : ids) {
            list.add(StringTag.of(id.toString()));
        }
        return list;
    }

    /**
     * Ids that no recipe of the manager has are logged and left out.
     */
    public void load(CompoundTag tag, RecipeManager recipeManager) {
        TicketStorage settings = new TicketStorage();
        settings.read(tag);
        this.setAll(settings);
        ListTag known = tag.getList("recipes", 8);
        for (int i = 0; i < known.size(); ++i) {
            this.loadRecipe(known.getString(i), recipeManager).ifPresent(this::addForced);
        }
        ListTag unseen = tag.getList("toBeDisplayed", 8);
        for (int i = 0; i < unseen.size(); ++i) {
            this.loadRecipe(unseen.getString(i), recipeManager).ifPresent(this::addTicket);
        }
    }

    private Optional<ResourceLocation> loadRecipe(String name, RecipeManager recipeManager) {
        ResourceLocation id = new ResourceLocation(name);
        if (recipeManager.getRecipe(id).isPresent()) {
            return Optional.of(id);
        }
        LOGGER.error("Tried to load unrecognized recipe: {} removed now.", id);
        return Optional.empty();
    }
}
