/*
 * Collects tag entries in order, each paired with a source string. Entries come from the add
 * methods or from a JSON "values" array, which may first clear everything collected so far. build
 * resolves every entry through the id and tag lookups and returns either the resolved set or the
 * list of entries that failed. toJson writes the entries back out as a values array with replace
 * set to false.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Either;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;

public final class TagBuilder {
    /**
     * Holds TypeSource items, each an entry plus the source it came from, in insertion order;
     * duplicates are kept.
     */
    private final List entries = Lists.newArrayList();

    /**
     * Each entry writes itself into the values array; replace is always written as false.
     */
    public JsonObject toJson() {
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        Iterator iterator;
        Iterator cursor = iterator = entries.iterator();
        while(cursor.hasNext()) {
            ((TypeSource)iterator.next()).getType().readFromJson(array);
            cursor = iterator;
        }
        object.addProperty("replace",Boolean.valueOf(false));
        object.add("values",array);
        return object;
    }
    public TagBuilder addOptionalEntry(ResourceLocation location,String source) {
        return addEntry(new OptionalSourceCondition(location),source);
    }
    public TagBuilder addEntry(JsonFilterable filterable,String source) {
        return append(new TypeSource(filterable,source));
    }
    public TagBuilder addTag(ResourceLocation location,String source) {
        return addEntry(new RequiredTagEntry(location),source);
    }
    public void forEachEntry(Consumer consumer) {
        entries.forEach((Consumer<TypeSource>) entry -> entry.type.forEachEntry(consumer));
    }
    public TagBuilder addOptionalTag(ResourceLocation location,String source) {
        return addEntry(new OptionalTagEntry(location),source);
    }
    public TagBuilder append(TypeSource typeSource) {
        entries.add(typeSource);
        return this;
    }
    public TagBuilder addElement(ResourceLocation location,String source) {
        return addEntry(new LocationEntry(location),source);
    }
    /**
     * Drops the element entries for this location that came from this source.
     */
    public TagBuilder removeEntry(ResourceLocation location,String source) {
        // Only plain element entries from the same source can match; tag entries and optional
        // elements with an equal location stay. The tag predicate always answers false, so only
        // element ids are tested.
        entries.removeIf(entry -> {
            TypeSource typeSource = (TypeSource) entry;
            return typeSource.getSource().equals(source) && typeSource.getType() instanceof LocationEntry
                    && typeSource.getType().matchesAll(location::equals, name -> false);
        });
        return this;
    }
    /**
     * An entry is either a bare string id or an object with an id and an optional required flag
     * that defaults to true. A leading '#' marks a tag, so "#foo" becomes a tag entry for foo;
     * required then chooses between the required and optional variant, for elements as well as
     * tags.
     */
    private static JsonFilterable parseEntry(JsonElement element) {
        String id;
        boolean required;
        String idCheck;
        if (element.isJsonObject()) {
            JsonObject asJsonObject = element.getAsJsonObject();
            JsonObject object = asJsonObject;
            id = JsonUtils.getString(asJsonObject, "id");
            required = JsonUtils.getBoolean(asJsonObject,"required", true);
            idCheck = id;
        } else {
            id = JsonUtils.convertToString(element, "id");
            required = true;
            idCheck = id;
        }
        if (idCheck.startsWith("#")) {
            ResourceLocation tagLocation = new ResourceLocation(id.substring(1));
            if (required) {
                return new RequiredTagEntry(tagLocation);
            }
            return new OptionalTagEntry(tagLocation);
        }
        ResourceLocation location = new ResourceLocation(id);
        if (required) {
            return new LocationEntry(location);
        }
        return new OptionalSourceCondition(location);
    }
    public void forEachTag(Consumer consumer) {
        entries.forEach((Consumer<TypeSource>) entry -> entry.type.forEachTag(consumer));
    }
    public static TagBuilder create() {
        return new TagBuilder();
    }
    /**
     * Every entry is tried even after one fails, so the left side lists all unresolved entries.
     * Only when none failed is the right side built, from the set of everything the entries added;
     * ImmutableSet drops repeated values.
     */
    public Either build(Function idGetter,Function tagGetter) {
        ImmutableSet.Builder builder = ImmutableSet.builder();
        List unresolved = Lists.newArrayList();
        for (TypeSource entry : (List<TypeSource>) entries) {
            TypeSource source;
            if (!(source = entry).getType().applyTransform(idGetter,tagGetter,builder::add)) {
                unresolved.add(source);
            }
        }
        if (unresolved.isEmpty()) {
            return Either.right(PickableSet.of(builder.build()));
        }
        return Either.left(unresolved);
    }
    public Stream stream() {
        return entries.stream();
    }
    /**
     * All values are parsed before replace is checked, so a malformed entry throws while the
     * existing entries are still intact. With replace true, earlier entries from any source are
     * dropped before the new ones are added with this source.
     */
    public TagBuilder addFromJson(JsonObject json,String source) {
        JsonArray array = JsonUtils.getJsonArray(json, "values");
        List list = Lists.newArrayList();
        Iterator iterator;
        Iterator cursor = iterator = array.iterator();
        while (cursor.hasNext()) {
            JsonElement element = (JsonElement)iterator.next();
            cursor = iterator;
            list.add(parseEntry(element));
        }
        if (JsonUtils.getBoolean(json, "replace", false)) {
            entries.clear();
        }
        list.forEach((Consumer<JsonFilterable>) entry -> entries.add(new TypeSource(entry, source)));
        return this;
    }
}
