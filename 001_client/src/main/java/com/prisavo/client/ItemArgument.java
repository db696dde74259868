package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * Reads a resource location and resolves it in the item registry.
 */
public final class ItemArgument implements ArgumentType {
    private static final Collection EXAMPLES = Arrays.asList("item_name", "namespace:item_name");
    public static final DynamicCommandExceptionType ITEM_UNKNOWN = new DynamicCommandExceptionType(name -> {
        return new TranslatableComponent("item.unknown", new Object[] { name });
    });

    public static Item getItem(final CommandContext context, final String name) {
        return (Item) context.getArgument(name, Item.class);
    }

    @Override
    public CompletableFuture listSuggestions(final CommandContext context, final SuggestionsBuilder builder) {
        return SuggestionProvider2.suggestResourceLocations(Registries.ITEM.keys(), builder);
    }

    @Override
    public Object parse(final StringReader reader) throws CommandSyntaxException {
        final ResourceLocation location = ResourceLocation.read(reader);
        Optional item = Registries.ITEM.getOptional(location);
        if (item.isEmpty()) {
            throw ITEM_UNKNOWN.create((Object) location);
        }
        return (Item) item.get();
    }

    @Override
    public Collection getExamples() {
        return EXAMPLES;
    }
}
