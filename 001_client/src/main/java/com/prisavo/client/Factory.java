package com.prisavo.client;

/**
 * Makes the model of one block entity type from the bundle of baked parts; ModelRegistry keeps one per type.
 */
public interface Factory {
    Object create(RecipeBundle bundle);
}
