package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * A test on the block at a position, as EntityFilterBuilder builds it: its block tag, its set of
 * blocks, its state's property values and its block entity's data. Parts left unset accept any
 * block; ANY accepts everything. JSON keys follow ItemPredicate's ("tag", "blocks", "state", "nbt").
 */
public final class BlockPredicate {
    public static final BlockPredicate ANY = new BlockPredicate(null, null, StatePropertiesPredicate.ANY, NbtPredicate.ANY);
    @Nullable
    private final PickableSet tag;
    @Nullable
    private final Set blocks;
    private final StatePropertiesPredicate state;
    private final NbtPredicate nbt;

    public BlockPredicate(@Nullable PickableSet tag, @Nullable Set blocks, StatePropertiesPredicate state, NbtPredicate nbt) {
        this.tag = tag;
        this.blocks = blocks;
        this.state = state;
        this.nbt = nbt;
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
        BlockState blockState = level.getState(pos);
        if (this.tag != null && !blockState.is(this.tag)) {
            return false;
        }
        if (this.blocks != null && !this.blocks.contains(blockState.getBehaviour())) {
            return false;
        }
        if (!this.state.matches(blockState)) {
            return false;
        }
        if (this.nbt != NbtPredicate.ANY) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            return blockEntity != null && this.nbt.matchesEntity(blockEntity.saveAdditional(new CompoundTag()));
        }
        return true;
    }

    /**
     * A missing or null element gives ANY. Unknown block or tag ids are syntax errors.
     */
    public static BlockPredicate fromJson(@Nullable JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return ANY;
        }
        JsonObject json = JsonUtils.getJsonObject(element, "block");
        NbtPredicate nbt = NbtPredicate.fromJson(json.get("nbt"));
        Set blocks = null;
        JsonArray blockArray = JsonUtils.getAsJsonArray(json, "blocks", null);
        if (blockArray != null) {
            ImmutableSet.Builder builder = ImmutableSet.builder();
            for (JsonElement blockElement : blockArray) {
                ResourceLocation id = new ResourceLocation(JsonUtils.convertToString(blockElement, "block"));
                builder.add(((Optional<?>) Registries.BLOCK.getOptional(id)).orElseThrow(() -> new JsonSyntaxException("Unknown block id '" + id + "'")));
            }
            blocks = builder.build();
        }
        PickableSet tag = null;
        if (json.has("tag")) {
            ResourceLocation tagId = new ResourceLocation(JsonUtils.getString(json, "tag"));
            tag = BlockTags.getTagGroup().lookupTag(tagId);
            if (tag == null) {
                throw new JsonSyntaxException("Unknown block tag '" + tagId + "'");
            }
        }
        StatePropertiesPredicate state = StatePropertiesPredicate.ANY;
        JsonElement stateElement = json.get("state");
        if (stateElement != null && !stateElement.isJsonNull()) {
            ImmutableList.Builder conditions = ImmutableList.builder();
            for (Map.Entry<String, JsonElement> entry : JsonUtils.getJsonObject(stateElement, "state").entrySet()) {
                conditions.add(new KeyEqualsCondition(entry.getKey(), JsonUtils.convertToString(entry.getValue(), entry.getKey())));
            }
            List built = conditions.build();
            state = built.isEmpty() ? StatePropertiesPredicate.ANY : new StatePropertiesPredicate(built);
        }
        return new BlockPredicate(tag, blocks, state, nbt);
    }

    /**
     * ANY is written as JSON null; otherwise only the parts that are set are written, under the
     * keys fromJson reads.
     */
    public JsonElement toJson() {
        if (this == ANY) {
            return JsonNull.INSTANCE;
        }
        JsonObject json = new JsonObject();
        if (this.blocks != null) {
            JsonArray blockArray = new JsonArray();
            for (Object block : this.blocks) {
                blockArray.add(Registries.BLOCK.getKey(block).toString());
            }
            json.add("blocks", blockArray);
        }
        if (this.tag != null) {
            json.addProperty("tag", BlockTags.getTagGroup().findKey(this.tag).toString());
        }
        json.add("state", this.state.toJson());
        json.add("nbt", this.nbt.toJson());
        return json;
    }
}
