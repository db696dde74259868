package com.prisavo.client;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

/**
 * Represents a holder with a location, object. Implements
 * {@link RecipeJsonProvider} interface.
 */
public final class ModelSourceHolder implements RecipeJsonProvider {
    /**
     * getType dereferences this field, so the owner must not be null.
     */
    public final Holder2 owner;
    public final String location;

    /**
     * Represents a holder with a location, object. Implements
     * {@link RecipeJsonProvider} interface.
     *
     * @param owner The owner of this model holder
     * @param holder The location (as ID string)
     */
    public ModelSourceHolder(Holder2 owner, String holder) {
        this.owner = owner;
        location = holder;
    }

    /**
     * Writes nothing; this holder has no extra data.
     *
     * @param data The json to store data in.
     */
    @Override
    public void serializeRecipeData(JsonObject data) {}

    /**
     * Returns the type of this model holder, taken from its owner.
     *
     * @return type from owner source object, in this case a
     * {@link RecipeSerializer}
     */
    @Override
    public RecipeSerializer getType() {
        // The type is read from the owner each call, so holders sharing an owner report the same
        // type.
        return owner.source;
    }

    /**
     * Returns this model holder's location/id.
     *
     * @return location converted from String to resource.
     */
    @Override
    public ResourceLocation getRecipeId() {
        // The stored string becomes a location only here, not in the constructor, and a new
        // location is built on every call.
        return new ResourceLocation(location);
    }

    /**
     * Defaults to null.
     */
    @Nullable
    @Override
    public JsonObject getAdvancementJson() { return null; }

    /**
     * Return an empty advancement id. Implemented from
     * {@link RecipeJsonProvider#getAdvancementId()}.
     *
     * @return a new resource location with an empty string
     */
    @Override
    public ResourceLocation getAdvancementId() {
        return new ResourceLocation("");
    }
}
