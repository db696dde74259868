package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Reads the name given to a block entity.
 */
public final class ItemNbtHelper {
    private ItemNbtHelper() {
    }

    /**
     * The custom name of a nameable block entity as plain text; null when it has none.
     */
    @Nullable
    public static String getCustomName(BlockEntity blockEntity) {
        if (blockEntity instanceof Nameable && ((Nameable) blockEntity).hasCustomName()) {
            return ((Nameable) blockEntity).getCustomName().getString();
        }
        return null;
    }
}
