package com.prisavo.client;

public final class ProviderHolder {

    private static volatile TagContainer provider = HelperRegistry.buildRegistry();

    public static void setProvider(TagContainer provider) {
        ProviderHolder.provider = provider;
    }

    /**
     * The tags a reload has just loaded become the ones every lookup reads (as setProvider).
     */
    public static void applyTags(TagContainer tags) {
        setProvider(tags);
    }

    public static TagContainer getProvider() {
        return provider;
    }
}
