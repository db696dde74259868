package com.prisavo.client;

/**
 * Where RealmsApiClient sends its requests in each of its three modes: a URI scheme and a host.
 * The realm service is outside the client and the code names no host for it, so each mode reads
 * its host from a system property (plain names) and otherwise uses the local machine.
 */
public enum ApiEndpoint {
    DEFAULT("https", System.getProperty("realms.host", "localhost")),
    SECONDARY("https", System.getProperty("realms.host.secondary", "localhost")),
    TERTIARY("https", System.getProperty("realms.host.tertiary", "localhost"));

    public final String scheme;
    public final String host;

    ApiEndpoint(String scheme, String host) {
        this.scheme = scheme;
        this.host = host;
    }
}
