/*
 * Builds a definition from an id, a type string, a tileset and a stack.
 */
package com.prisavo.client;

public interface ResourceFactory {
    BaseDefinition create(ResourceLocation id, String type, Tileset keys, ItemStack stack);
}
