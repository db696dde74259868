package com.prisavo.client;

/**
 * Exposes the container menu held by the implementer.
 */
public interface DataProvider {

    /**
     * Returns a Menu
     *
     * @return AbstractContainerMenu
     */
    AbstractContainerMenu getMenu();

}
