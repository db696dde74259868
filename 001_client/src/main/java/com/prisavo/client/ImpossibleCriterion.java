/*
 * A criterion with the id "impossible" that tracks nothing. Adding and removing listeners are
 * no-ops, so no listener handed to it is ever called from here. Its deserialize ignores the JSON
 * it is given.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;

public final class ImpossibleCriterion implements Criterion {
    public static final ResourceLocation IMPOSSIBLE = new ResourceLocation("impossible");

    // ----------------------------------------------------------
    // Default logic.
    // ----------------------------------------------------------

    @Override
    public void addListener(PlayerAdvancements ladgerer, CriterionListener condition) {}

    @Override
    public void removeListener(PlayerAdvancements ladgerer, CriterionListener condition) {}

    @Override
    public void removePlayer(PlayerAdvancements ladgerer) {}

    @Override
    public EmptyJsonSerializer deserialize(JsonObject jsonObject, DeserializationContext predicateDeserializer) {
        // A new instance is returned on each call; neither the JSON object nor the context is
        // read.
        return new EmptyJsonSerializer();
    }

    // ----------------------------------------------------------
    // Getters.
    // ----------------------------------------------------------

    @Override
    public ResourceLocation getId() {
        return IMPOSSIBLE;
    }
}
