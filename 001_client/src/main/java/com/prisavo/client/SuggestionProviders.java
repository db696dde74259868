package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Map;

/**
 * Named suggestion providers of the command tree, as the tree codec sends and reads them: an argument
 * node's custom suggestions travel as an id. Ids with no provider here, and providers with no id,
 * fall back to ASK_SERVER, which hands the request to the command source (the client's source sends
 * it to the server and completes when the answer comes).
 */
public final class SuggestionProviders {
    private static final Map<ResourceLocation, SuggestionProvider> PROVIDERS_BY_NAME = Maps.newHashMap();
    private static final ResourceLocation DEFAULT_NAME = new ResourceLocation("ask_server");
    public static final SuggestionProvider ASK_SERVER = register(DEFAULT_NAME,
            (context, builder) -> ((SuggestionProvider2) context.getSource()).getSuggestions(context, builder));

    private SuggestionProviders() {
    }

    /**
     * Registers provider under id (a later one replaces an earlier); the returned provider carries
     * the id for getId.
     */
    public static SuggestionProvider register(ResourceLocation id, SuggestionProvider provider) {
        SuggestionProvider named = new CommandSuggestionProvider2(id, provider);
        PROVIDERS_BY_NAME.put(id, named);
        return named;
    }

    /**
     * The provider registered under id, or ASK_SERVER when none is.
     */
    public static SuggestionProvider byId(ResourceLocation id) {
        return PROVIDERS_BY_NAME.getOrDefault(id, ASK_SERVER);
    }

    /**
     * The id a provider travels under: its own when it came from register, else ASK_SERVER's.
     */
    public static ResourceLocation getId(SuggestionProvider provider) {
        return provider instanceof CommandSuggestionProvider2 ? ((CommandSuggestionProvider2) provider).target : DEFAULT_NAME;
    }
}
