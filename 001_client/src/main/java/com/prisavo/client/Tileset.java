package com.prisavo.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * A recipe ingredient: the items that one slot accepts. Its sources are single stacks and item
 * tags; a tag's contents are read when the items are first asked for.
 */
public final class Tileset implements Predicate<ItemStack> {
    public static final Tileset EMPTY = new Tileset(Collections.emptyList());

    /**
     * Each source is an ItemStack or a PickableSet of items.
     */
    private final List sources;
    @Nullable
    private ItemStack[] items;
    @Nullable
    private IntList itemIds;

    private Tileset(List sources) {
        this.sources = sources;
    }

    public static Tileset of(ResultSupplier... items) {
        return fromStream(Arrays.stream(items).map(item -> new ItemStack(item)));
    }

    public static Tileset ofItems(ResultSupplier... items) {
        return of(items);
    }

    public static Tileset fromItems(ResultSupplier... items) {
        return of(items);
    }

    public static Tileset ofItem(ResultSupplier item) {
        return of(item);
    }

    public static Tileset forItem(ResultSupplier item) {
        return of(item);
    }

    public static Tileset fromItem(ResultSupplier... items) {
        return of(items);
    }

    public static Tileset fromItem(ItemStack... stacks) {
        return fromStream(Arrays.stream(stacks));
    }

    /**
     * Empty stacks are dropped, so a stream of only empty stacks gives EMPTY.
     */
    public static Tileset fromStream(Stream stacks) {
        List list = (List) stacks.filter(stack -> !((ItemStack) stack).isEmpty()).collect(Collectors.toList());
        return list.isEmpty() ? EMPTY : new Tileset(list);
    }

    public static Tileset ofTag(PickableSet tag) {
        return new Tileset(Collections.singletonList(tag));
    }

    public static Tileset fromTag(PickableSet tag) {
        return ofTag(tag);
    }

    /**
     * The stacks as writeTo sent them; tags arrive already resolved.
     */
    public static Tileset fromNetwork(ExtendedByteBuf buffer) {
        return fromStream(buffer.readCollection(ArrayList::new, buf -> buf.readItemStack()).stream());
    }

    public static Tileset readFrom(ExtendedByteBuf buffer) {
        return fromNetwork(buffer);
    }

    /**
     * An object is one source, {"item": id} or {"tag": id}; an array lists several and must not
     * be empty.
     */
    public static Tileset fromJson(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        if (json.isJsonObject()) {
            return new Tileset(Collections.singletonList(sourceFromJson(json.getAsJsonObject())));
        }
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.size() == 0) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
            List list = new ArrayList();
            for (JsonElement element : array) {
                list.add(sourceFromJson(JsonUtils.convertToJsonObject(element, "item")));
            }
            return new Tileset(list);
        }
        throw new JsonSyntaxException("Expected item to be object or array of objects");
    }

    private static Object sourceFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) {
            throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        }
        if (json.has("item")) {
            String id = JsonUtils.getString(json, "item");
            Item item = (Item) ((Optional<?>) Registries.ITEM.getOptional(new ResourceLocation(id))).orElseThrow(() -> new JsonSyntaxException("Unknown item '" + id + "'"));
            return new ItemStack(item);
        }
        if (json.has("tag")) {
            String id = JsonUtils.getString(json, "tag");
            PickableSet tag = itemTags().lookupTag(new ResourceLocation(id));
            if (tag == null) {
                throw new JsonSyntaxException("Unknown item tag '" + id + "'");
            }
            return tag;
        }
        throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    private static ValueMap itemTags() {
        return ProviderHolder.getProvider().getEntryOrDefault(Registries.ITEM.getRegistryKey());
    }

    public JsonElement toJson() {
        if (this.sources.size() == 1) {
            return sourceToJson(this.sources.get(0));
        }
        JsonArray array = new JsonArray();
        for (Object source : this.sources) {
            array.add(sourceToJson(source));
        }
        return array;
    }

    private static JsonObject sourceToJson(Object source) {
        JsonObject json = new JsonObject();
        if (source instanceof ItemStack) {
            json.addProperty("item", Registries.ITEM.getKey(((ItemStack) source).getItem()).toString());
        } else {
            json.addProperty("tag", itemTags().findKey((PickableSet) source).toString());
        }
        return json;
    }

    public void writeTo(ExtendedByteBuf buffer) {
        buffer.writeCollection(Arrays.asList(this.getItems()), (buf, stack) -> buf.writeItemStack(stack));
    }

    public void write(ExtendedByteBuf buffer) {
        this.writeTo(buffer);
    }

    /**
     * The accepted stacks: listed stacks as copies, then one stack of each item of each tag.
     */
    public ItemStack[] getItems() {
        if (this.items == null) {
            List list = new ArrayList();
            for (Object source : this.sources) {
                if (source instanceof ItemStack) {
                    list.add(((ItemStack) source).copy());
                } else {
                    for (Object item : ((PickableSet) source).getEntries()) {
                        list.add(new ItemStack((ResultSupplier) item));
                    }
                }
            }
            this.items = (ItemStack[]) list.toArray(new ItemStack[0]);
        }
        return this.items;
    }

    public ItemStack[] getStacks() {
        return this.getItems();
    }

    public ItemStack[] getMatchingStacks() {
        return this.getItems();
    }

    /**
     * The item ids of getItems in ascending order.
     */
    public IntList getItemIds() {
        if (this.itemIds == null) {
            ItemStack[] stacks = this.getItems();
            this.itemIds = new IntArrayList(stacks.length);
            for (ItemStack stack : stacks) {
                this.itemIds.add(Item.getItemId(stack.getItem()));
            }
            this.itemIds.sort(null);
        }
        return this.itemIds;
    }

    /**
     * With no sources only an empty stack matches; otherwise the stack's item must be one of the
     * accepted items.
     */
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (this.isEmpty()) {
            return stack.isEmpty();
        }
        for (ItemStack accepted : this.getItems()) {
            if (stack.isItem(accepted.getItem())) {
                return true;
            }
        }
        return false;
    }

    public boolean matches(ItemStack stack) {
        return this.test(stack);
    }

    public boolean contains(ItemStack stack) {
        return this.test(stack);
    }

    public boolean matchesItem(ItemStack stack) {
        return this.test(stack);
    }

    public boolean isEmpty() {
        return this.sources.isEmpty();
    }
}
