/*
 * Biome looked up by key and tied to the client's current level; it is resolved again whenever the
 * level object changes.
 */
package com.prisavo.client;

public final class RegistryHolder {
    private static Minecraft MANAGER = Minecraft.getInstance();
    private final ResourceLocation key;
    private Biome value;
    private ClientLevel cachedManager;

    public Biome getValue() {
        // This is an identity comparison. After a level switch the result can become null if the
        // new level's registries lack the key.
        if (cachedManager != MANAGER.level) {
            cachedManager = MANAGER.level;
            refresh();
        }
        return value;
    }

    private void refresh() {
        value = null;

        Registries registries = StatusRegistry.buildRegistry(cachedManager);
        if (registries.containsKey(key)) {
            value = (Biome) registries.get(key);
        }
    }

    private RegistryHolder(ResourceLocation key) {
        this.key = key;
        cachedManager = MANAGER.level;
        refresh();
    }

    /**
     * Returns null when the key does not resolve in the level that is current at creation.
     */
    public static RegistryHolder tryCreate(ResourceLocation key) {
        RegistryHolder holder = new RegistryHolder(key);

        if (holder.value == null) {
            return null;
        }

        return holder;
    }

    @Override
    public String toString() {
        return "" + key;
    }

    public ResourceLocation getKey() {
        return key;
    }
}
