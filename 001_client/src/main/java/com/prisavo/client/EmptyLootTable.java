package com.prisavo.client;

/**
 * Adds no members; behaves exactly as SandstoneWallStyle.
 */
public final class EmptyLootTable extends SandstoneWallStyle {
}
