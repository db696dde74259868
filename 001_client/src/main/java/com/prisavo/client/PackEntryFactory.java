package com.prisavo.client;

import java.util.function.Supplier;

import javax.annotation.Nullable;

@FunctionalInterface
public interface PackEntryFactory {
    /**
     * May return null, so callers must check the result.
     */
    @Nullable ResourcePackEntry create(String name, TextNode component, boolean flag, Supplier supplier, TextComponentCount packCount, StackSide stack, PackMetadata requirement);
}
