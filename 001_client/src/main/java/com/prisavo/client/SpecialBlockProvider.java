/*
 * Extends PickableSet with one accessor that returns a ResourceLocation.
 */
package com.prisavo.client;

public interface SpecialBlockProvider extends PickableSet {
    ResourceLocation getSpecialRenderer();
}
