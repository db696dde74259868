package com.prisavo.client;

public final class ProviderHolder {

    private static volatile Registry3 provider = HelperRegistry.buildRegistry();

    public static void setProvider(Registry3 provider) {
        ProviderHolder.provider = provider;
    }

    /**
     * The tags a reload has just loaded become the ones every lookup reads (as setProvider).
     */
    public static void applyTags(Registry3 tags) {
        setProvider(tags);
    }

    public static Registry3 getProvider() {
        return provider;
    }
}
