/*
 * Wraps a ResourceLocation as a command argument that is resolved against the command context
 * through ResourceSelector.resolve.
 */
package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.Collections;

public final class ResourceSelectorArgument implements CommandArgument {

    public final ResourceLocation location;
    public final ResourceSelector source;

    @Override
    public Collection listSuggestions(CommandContext commandContext) throws CommandSyntaxException {
        // The suggestions are just the single resolved value, not a list of candidates.
        return Collections.singleton(ResourceSelector.resolve(commandContext, this.location));
    }


    public ResourceSelectorArgument(ResourceSelector source, ResourceLocation location) {
        this.source = source;
        this.location = location;
    }

    @Override
    public Pair parse(CommandContext commandContext) throws CommandSyntaxException {
        // Returns the location paired with the resolved value on the left side of an Either; a
        // CommandSyntaxException from resolve propagates to the caller.
        return Pair.of(this.location, Either.left(ResourceSelector.resolve(commandContext, this.location)));
    }

}
