package com.prisavo.client;

import com.google.common.collect.ImmutableList;

public final class RegistryBootstrap {
    public static final ResourceKey emptyHolder;
    private static final WeightedEntries defaultBlueprint;

    /**
     * Registers a {@link WeightedEntries} template under its own name.
     *
     * @param ofTool the entries to register
     * @return the registered entries
     */
    public static WeightedEntries register(final WeightedEntries ofTool) {
        // Registered under the entries' own name. The result is cast back for the caller.
        return (WeightedEntries) RegistryHelper.register(RegistryHelper.WEIGHTED_ENTRIES, ofTool.getName(), ofTool);
    }

    /**
     * Bootstraps the registry and retrieves the default {@link WeightedEntries} target.
     *
     * @return the default entries
     */
    public static WeightedEntries bootstrap() {
        PoolBootstrap.bootstrap();
        PieceBootstrap.bootstrap();
        ModBootstrap.registerAll();
        return RegistryBootstrap.defaultBlueprint;
    }

    static {
        // Must be set before defaultBlueprint, which is built from its location.
        emptyHolder = ResourceKey.create(Registries.WEIGHTED_ENTRIES_REGISTRY, new ResourceLocation("empty"));
        defaultBlueprint = register(new WeightedEntries(RegistryBootstrap.emptyHolder.location(), RegistryBootstrap.emptyHolder.location(), ImmutableList.of(), ShapeType.RIGID));
        // Runs last, so defaultBlueprint is already assigned when bootstrap returns it.
        bootstrap();
    }
}
