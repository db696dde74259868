/*
 * Wraps another suggestion provider and tags it with a resource key. Each suggestion request is
 * passed unchanged to the wrapped provider. The key is a public field that callers can read to
 * tell wrappers apart.
 */
package com.prisavo.client;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public final class CommandSuggestionProvider2 implements SuggestionProvider {
    private final SuggestionProvider provider;
    public final ResourceLocation target;

    public CommandSuggestionProvider2(ResourceLocation key, SuggestionProvider provider) {
        this.provider = provider;
        this.target = key;
    }

    @Override
    public CompletableFuture getSuggestions(CommandContext a, SuggestionsBuilder a1) throws CommandSyntaxException {
        return provider.getSuggestions(a, a1);
    }
}
