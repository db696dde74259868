package com.prisavo.client;

/**
 * The kind of a data provider (block entity storage or loot context). It carries the serializer
 * that writes providers of this kind into JSON and reads them back; the JSON names the kind by its
 * registry id.
 */
public final class ConditionalSerializerBase extends OwnerHolder {
    public ConditionalSerializerBase(JsonAdapter serializer) {
        super(serializer);
    }
}
