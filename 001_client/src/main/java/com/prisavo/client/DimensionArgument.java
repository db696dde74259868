/*
 * Brigadier argument type for naming a dimension: parse reads a resource location, and
 * getDimension later turns that value into the server's level under the DIMENSION_REGISTRY key.
 * When the server has no level for that key, getDimension fails with a translated invalid
 * dimension error. listSuggestions offers the source's known names, and getExamples lists the
 * overworld and nether locations.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class DimensionArgument implements ArgumentType
{
    /**
     * The error message takes the unknown resource location as its argument.
     */
    private static final DynamicCommandExceptionType invalidDimensionException = new DynamicCommandExceptionType(i -> new TranslatableComponent("argument.dimension.invalid", i));

    public static ServerLevel getDimension(CommandContext context, String name) throws CommandSyntaxException
    {
        // The named argument must have been parsed by this type, so its stored value is a
        // ResourceLocation.
        ResourceLocation resourcelocation = (ResourceLocation)context.getArgument(name, ResourceLocation.class);
        ResourceKey resourcekey = ResourceKey.create(Registries.DIMENSION_REGISTRY, resourcelocation);
        ServerLevel level;
        if((level = ((CommandSourceStack)context.getSource()).getServer().getLevel(resourcekey)) == null)
        {
            throw invalidDimensionException.create(resourcelocation);
        }
        else
        {
            return level;
        }
    }

    public Object parse(StringReader reader) throws CommandSyntaxException
    {
        return this.parseDimension(reader);
    }

    public CompletableFuture listSuggestions(CommandContext context, SuggestionsBuilder builder)
    {
        // Suggestions come only from a source that is a SuggestionProvider2, with each of its keys
        // mapped to its location; any other source gets an empty result.
        return context.getSource() instanceof SuggestionProvider2 ? SuggestionProvider2.suggestStream(((SuggestionProvider2)context.getSource()).getNames().stream().map(key -> ((ResourceKey) key).getLocation()), builder) : Suggestions.empty();
    }

    public ResourceLocation parseDimension(StringReader reader) throws CommandSyntaxException
    {
        return ResourceLocation.read(reader);
    }

    public static DimensionArgument dimension()
    {
        return new DimensionArgument();
    }

    /**
     * Built once, when the class loads, from the overworld and nether keys.
     */
    private static final Collection examples = Stream.of(Level.overworldKey, Level.netherKey).map((key) -> key.getLocation().toString()).collect(Collectors.toList());

    public Collection getExamples()
    {
        return examples;
    }
}
