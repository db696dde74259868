package com.prisavo.client;

/**
 * MenuProvider made of a menu-building function and a fixed window title.
 */
public final class SimpleMenuProvider implements MenuProvider {
    private final Constructor menuConstructor;
    private final TextNode title;

    public SimpleMenuProvider(Constructor menuConstructor, TextNode title) {
        this.menuConstructor = menuConstructor;
        this.title = title;
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, PlayerInventory inventory, Player player) {
        return this.menuConstructor.createMenu(containerId, inventory, player);
    }

    @Override
    public TextNode getDisplayName() {
        return this.title;
    }

    @FunctionalInterface
    public interface Constructor {
        AbstractContainerMenu createMenu(int containerId, PlayerInventory inventory, Player player);
    }
}
