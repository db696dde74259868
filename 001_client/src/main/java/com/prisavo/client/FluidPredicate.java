package com.prisavo.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import javax.annotation.Nullable;

/**
 * Tests the fluid at a position against a fluid tag, like BlockPredicate does for the block; ANY
 * accepts everything. The JSON key is "tag", as in BlockPredicate.
 */
public final class FluidPredicate {
    public static final FluidPredicate ANY = new FluidPredicate(null);
    @Nullable
    private final PickableSet tag;

    public FluidPredicate(@Nullable PickableSet tag) {
        this.tag = tag;
    }

    /**
     * Other positions than ANY fail when they are not loaded.
     */
    public boolean matchesAt(ServerLevel level, BlockPos pos) {
        if (this == ANY) {
            return true;
        }
        if (!level.isLoaded(pos)) {
            return false;
        }
        FluidState fluidState = level.getState(pos).getFluidState();
        return this.tag == null || fluidState.is(this.tag);
    }

    /**
     * A missing or null element gives ANY. An unknown tag id is a syntax error.
     */
    public static FluidPredicate fromJson(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return ANY;
        }
        JsonObject json = JsonUtils.getJsonObject(element, "fluid");
        PickableSet tag = null;
        if (json.has("tag")) {
            ResourceLocation tagId = new ResourceLocation(JsonUtils.getString(json, "tag"));
            tag = FluidTags.getTagGroup().lookupTag(tagId);
            if (tag == null) {
                throw new JsonSyntaxException("Unknown fluid tag '" + tagId + "'");
            }
        }
        return new FluidPredicate(tag);
    }

    /**
     * ANY is written as JSON null; otherwise the tag, under the key fromJson reads.
     */
    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        if (this.tag != null) {
            json.addProperty("tag", FluidTags.getTagGroup().findKey(this.tag).toString());
        }
        return json;
    }
}
