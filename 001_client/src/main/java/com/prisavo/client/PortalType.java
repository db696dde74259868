package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * The kind of portal a portal feature places (PortalTypeHolder's "portal_type"). The code names no
 * kinds, so a type is the name the feature's data gives, read and written as a plain string.
 */
public final class PortalType {
    public static final Codec<PortalType> CODEC = Codec.STRING.xmap(PortalType::new, PortalType::getName);

    private final String name;

    public PortalType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
