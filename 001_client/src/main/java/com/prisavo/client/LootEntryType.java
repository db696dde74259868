package com.prisavo.client;

/**
 * The kind of a loot pool entry. It carries the serializer that writes entries of this kind into
 * JSON and reads them back; the JSON names the kind by its registry id.
 */
public final class LootEntryType extends OwnerHolder {
    public LootEntryType(JsonAdapter serializer) {
        super(serializer);
    }
}
