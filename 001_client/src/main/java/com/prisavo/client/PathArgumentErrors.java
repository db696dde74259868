package com.prisavo.client;

import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/**
 * The errors of a path into tag data: one step of it that cannot be read, and a path whose steps
 * find nothing in the tag they are run on.
 */
public final class PathArgumentErrors {
    public static final SimpleCommandExceptionType INVALID_NODE = new SimpleCommandExceptionType(() -> "Invalid path element");
    public static final DynamicCommandExceptionType NOTHING_FOUND = new DynamicCommandExceptionType(path -> () -> "Found no elements matching " + path);

    private PathArgumentErrors() {
    }
}
