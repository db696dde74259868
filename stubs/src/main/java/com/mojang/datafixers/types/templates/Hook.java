// Stand-in for the outside data-fixer library's hook template: it holds the function type that
// reworks a raw value of some DynamicOps, which the client's hooks implement.
package com.mojang.datafixers.types.templates;

import com.mojang.serialization.DynamicOps;

public final class Hook {
    private Hook() {
    }

    public interface HookFunction {
        <T> T apply(DynamicOps<T> ops, T value);
    }
}
