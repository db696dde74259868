package com.prisavo.client;

public final class ProviderHolder {

    private static volatile Registry3 provider = HelperRegistry.buildRegistry();

    public static void setProvider(Registry3 provider) {
        ProviderHolder.provider = provider;
    }

    public static Registry3 getProvider() {
        return provider;
    }
}
