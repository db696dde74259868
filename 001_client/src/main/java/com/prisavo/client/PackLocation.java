package com.prisavo.client;

/**
 * The pack built into the client, as the vanilla pack source offers it: the default resource pack
 * serving the given namespaces under the given pack info.
 */
public class PackLocation extends DefaultResourcePack {
    public PackLocation(TextComponentCount packInfo, String... namespaces) {
        super(packInfo, namespaces);
    }
}
