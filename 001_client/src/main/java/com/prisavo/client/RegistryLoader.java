/*
 * Callback that turns each registry's value map into ids and stores them in the shared map under
 * the registry key. A key that lookup cannot find is logged as an error and skipped.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.Optional;

public final class RegistryLoader implements Callback {
    public final RegistryLoader2 lookup;
    public final Map registry;
    public final TagContainer owner;

    @Override
    public void handle(ResourceKey registryKey, ValueMap valueMap) {
        Optional optional = lookup.findRegistry(registryKey);
        if (optional.isPresent()) {
            // A later call with the same key replaces the earlier entry, as Map.put does.
            registry.put(registryKey, valueMap.toIds((Registries) optional.get()));
        } else {
            TagContainer.LOGGER.error("Unknown registry {}", registryKey);
        }
    }

    public RegistryLoader(TagContainer owner, RegistryLoader2 lookup, Map registry) {
        this.owner = owner;
        this.lookup = lookup;
        this.registry = registry;
    }
}
