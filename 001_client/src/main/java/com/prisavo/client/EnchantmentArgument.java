/*
 * Parses a command argument as a resource location and looks it up in the enchantment registry. An
 * id that is not registered becomes a syntax error built from the "enchantment.unknown"
 * translation key. Brigadier calls parse, which hands off to parseEnchantment. listSuggestions
 * completes from the registry's keys, and getEnchantment later reads the parsed value back from a
 * command context by argument name.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public final class EnchantmentArgument implements ArgumentType {
    private static final Collection SUPPORTED_NAMES;
    public static final DynamicCommandExceptionType ENCHANTMENT_UNKNOWN;

    public static Enchantment getEnchantment(final CommandContext context,
            final String name) {
        return (Enchantment) context.getArgument(name,
                Enchantment.class);
    }

    public static EnchantmentArgument create() {
        return new EnchantmentArgument();
    }

    @Override
    public CompletableFuture listSuggestions(final CommandContext context,
            final SuggestionsBuilder builder) {
        return SuggestionProvider2.suggestResourceLocations(Registries.ENCHANTMENT.keys(),
                builder);
    }

    public Enchantment parseEnchantment(final StringReader reader)
            throws CommandSyntaxException {
        final ResourceLocation location = ResourceLocation.read(reader);
        // An id missing from the registry throws ENCHANTMENT_UNKNOWN, built from the parsed
        // location, instead of returning a value.
        return (Enchantment) ((java.util.Optional<?>) Registries.ENCHANTMENT.getOptional(location)).orElseThrow(
                () -> EnchantmentArgument.ENCHANTMENT_UNKNOWN.create((Object) location));
    }

    @Override
    public Object parse(final StringReader reader) throws CommandSyntaxException {
        return this.parseEnchantment(reader);
    }

    @Override
    public Collection getExamples() {
        // The examples are this fixed two-entry list, whatever the registry actually holds.
        return EnchantmentArgument.SUPPORTED_NAMES;
    }

    static {
        // The factory wraps the unknown location as the only argument of the translation key.
        ENCHANTMENT_UNKNOWN = new DynamicCommandExceptionType(name -> {
            return new TranslatableComponent("enchantment.unknown", new Object[] { name });
        });
        SUPPORTED_NAMES = Arrays.asList("unbreaking", "silk_touch");
    }
}
