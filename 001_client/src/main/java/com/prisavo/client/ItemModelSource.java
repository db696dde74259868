/*
 * Contract for objects giving a resource location for an entity and a model-part state.
 */
package com.prisavo.client;

public interface ItemModelSource {
    ResourceLocation createModel(Entity entity);
    ModelPartState getRenderer();
}
