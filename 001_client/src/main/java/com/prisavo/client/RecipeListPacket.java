/*
 * Sends a list of recipes. Each recipe is written as its serializer's registry key, then its own
 * id, then data specific to that serializer. It is read back by finding the serializer in the
 * registry and letting that serializer decode the rest.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Packet carrying a list of recipes, each written with its serializer id and recipe id.
 */
public final class RecipeListPacket implements Listenable {
    private final List recipes;

    @Override
    public void removeListener(ScreenHost handler) {
        this.visit((EntityTypeVisitor)handler);
    }

    public static SlotProvider readRecipe(ExtendedByteBuf buf) {
        ResourceLocation serializerId = buf.readResourceLocation();
        ResourceLocation id = buf.readResourceLocation();
        // An unregistered serializer id throws IllegalArgumentException, so decoding the whole
        // packet fails.
        RecipeSerializer serializer = (RecipeSerializer)((Optional<?>) Registries.RECIPE_SERIALIZER.getOptional(serializerId)).orElseThrow(() -> new IllegalArgumentException("Unknown recipe serializer " + serializerId));
        // The serializer reads the remaining bytes for this recipe, which must line up with what
        // toNetwork wrote for it.
        return serializer.fromNetwork(id, buf);
    }

    @Override
    public void addListener(ExtendedByteBuf buffer) {
        buffer.writeCollection(this.recipes, (BiConsumer<ExtendedByteBuf, SlotProvider>) RecipeListPacket::writeRecipe);
    }

    public List getRecipes() {
        return this.recipes;
    }

    public RecipeListPacket(ExtendedByteBuf buf) {
        this.recipes = buf.readList((Function<ExtendedByteBuf, SlotProvider>) RecipeListPacket::readRecipe);
    }

    public void visit(EntityTypeVisitor visitor) {
        visitor.visit(this);
    }

    public RecipeListPacket(Collection collection) {
        // The collection is copied into a new list, so later changes to the caller's collection
        // don't reach this packet.
        this.recipes = Lists.newArrayList(collection);
    }

    /**
     * The write order of serializer key, recipe id and then body must mirror readRecipe exactly,
     * or every later recipe in the list is misread.
     */
    public static void writeRecipe(ExtendedByteBuf buf, SlotProvider recipe) {
        buf.writeResourceLocation(Registries.RECIPE_SERIALIZER.getKey(recipe.getInventory()));
        buf.writeResourceLocation(recipe.getNetwork());
        recipe.getInventory().toNetwork(buf, recipe);
    }
}
