/*
 * Static shortcut that builds an EntryBuilder2 from a registry, name, type and factory function.
 */
package com.prisavo.client;

import java.util.function.Function;

public final class RegistryFactory {
    public static EntryBuilder2 create(Registries registry,String name,String type,Function factory) {
        return new EntryBuilder2(registry,name,type,factory);
    }
}
