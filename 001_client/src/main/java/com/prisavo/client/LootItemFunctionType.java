package com.prisavo.client;

/**
 * The kind of a loot item function. It carries the serializer that writes functions of this kind
 * into JSON and reads them back; the JSON names the kind by its registry id.
 */
public class LootItemFunctionType extends OwnerHolder {
    public LootItemFunctionType(JsonAdapter serializer) {
        super(serializer);
    }
}
