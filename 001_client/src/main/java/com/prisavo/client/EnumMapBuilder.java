/*
 * Fluent builder that fills an enum-keyed map from PacketDirection to Protocol; a repeated put for
 * the same direction replaces the earlier Protocol.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class EnumMapBuilder {
    public final Map entries;

    public EnumMapBuilder() {
        Class keyType = PacketDirection.class;
        this.entries = Maps.newEnumMap(keyType);
    }

    public EnumMapBuilder put(PacketDirection key, Protocol changer) {
        this.entries.put(key, changer);
        return this;
    }
}
