/*
 * Copies tag data from paths in a source tag to a path in a target tag, with a named operation.
 * Both path strings are parsed once in the constructor, and the raw strings are kept only so
 * toJson can write them back. The methods fromJson and toJson use the same source, target and op
 * keys.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.function.Supplier;

public final class TransferRule {
    private final String source;
    private final String target;
    private final CommandChain sourceSelector;
    private final TransferOperation operation;
    private final CommandChain targetSelector;

    public static TransferRule fromJson(JsonObject json) {
        String source = JsonUtils.getString(json, "source");
        String target = JsonUtils.getString(json, "target");
        TransferOperation operation = TransferOperation.parse(JsonUtils.getString(json, "op"));
        return new TransferRule(source, target, operation);
    }

    public TransferRule(String source, String target, TransferOperation operation) {
        this.source = source;
        this.sourceSelector = GatedFunction.parsePath(source);
        this.target = target;
        this.targetSelector = GatedFunction.parsePath(target);
        this.operation = operation;
    }

    public JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("source", this.source);
        jsonObject.addProperty("target", this.target);
        jsonObject.addProperty("op", this.operation.id);
        return jsonObject;
    }

    /**
     * The target tag is fetched from the supplier only after at least one source match is found,
     * so an empty match neither builds a target nor changes one.
     */
    public void applyTo(Supplier supplier, Tag tag) {
        try {
            List list = this.sourceSelector.resolveAll(tag);
            if (list.isEmpty()) {
                return;
            }

            this.operation.apply((Tag) supplier.get(), this.targetSelector, list);
        } catch (CommandSyntaxException ignore) {
        }
    }
}
