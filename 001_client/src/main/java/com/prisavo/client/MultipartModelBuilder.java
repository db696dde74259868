/*
 * Builds a multipart model JSON for one CustomBlock. Parts are added in order, either without a
 * condition as ListJsonSupplier or with one as WhenCondition, and every add method returns this
 * for chaining. get() first passes the block's state definition to each part, then serializes the
 * parts in insertion order into a multipart array. Instances come only from create, because the
 * constructor is private.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class MultipartModelBuilder implements PayloadSupplier {
    private final   List<ListJsonSupplier>  parts   = Lists.newArrayList();
    private final   CustomBlock             parent;

    public MultipartModelBuilder addPart(JsonMapBuilder part) {
        // A single part becomes a one-element list.
        return addPartWithConditions(ImmutableList.of(part));
    }

    public MultipartModelBuilder addPartWithConditions(List parts) {
        this.parts.add(new ListJsonSupplier(parts));
        return this;
    }

    public MultipartModelBuilder addVariantPart(ActionSupplier condition, JsonMapBuilder variant) {
        return addVariantPartList(condition, ImmutableList.of(variant));
    }

    @Override
    public JsonElement get() {
        StateDefinition definition    = parent.getStateDefinition();
        // This runs before serialization on every call to get, so calling get twice repeats it.
        parts.forEach(part -> part.addExtraFieldsFrom(definition));
        JsonArray array    = new JsonArray();
        parts.stream().map(ListJsonSupplier::get).forEach(array::add);
        JsonObject object = new JsonObject();
        object.add("multipart", array);
        return object;
    }

    public MultipartModelBuilder addVariantParts(ActionSupplier condition, JsonMapBuilder... variants) {
        return addVariantPartList(condition, ImmutableList.copyOf(variants));
    }

    private MultipartModelBuilder(CustomBlock block) {
        parent = block;
    }

    public MultipartModelBuilder addVariantPartList(ActionSupplier condition, List variants) {
        // WhenCondition goes into the same list, so it must be a ListJsonSupplier.
        parts.add(new WhenCondition(condition, variants));
        return this;
    }

    @Override
    public CustomBlock getPayload() {
        return parent;
    }

    public static MultipartModelBuilder create(CustomBlock block) {
        return new MultipartModelBuilder(block);
    }
}
