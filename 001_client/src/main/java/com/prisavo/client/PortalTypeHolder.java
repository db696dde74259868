/*
 * Holds one PortalType; CODEC maps between the holder and a map with a single portal_type field.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class PortalTypeHolder implements DefaultedElements {

    public static final Codec CODEC;
    public final PortalType portalType;

    static {
        CODEC = PortalType.CODEC.fieldOf("portal_type").xmap(PortalTypeHolder::new, holder -> holder.portalType).codec();
    }

    public PortalTypeHolder(PortalType portalType) {
        this.portalType = portalType;
    }

}
