package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * Something that opens a menu for a player: it builds the menu and names its window.
 */
public interface MenuProvider {
    @Nullable
    AbstractContainerMenu createMenu(int containerId, PlayerInventory inventory, Player player);

    TextNode getDisplayName();
}
