package com.prisavo.client;

import com.mojang.datafixers.DSL;

/**
 * The kinds of saved files that are brought up to date when they are read, each with the type of
 * fixable data it holds.
 */
public enum DataFixTypes {
    CHUNK(TypeReferences.CHUNK),
    HOTBAR(TypeReferences.HOTBAR),
    POI_CHUNK(TypeReferences.POI_CHUNK),
    SAVED_DATA(TypeReferences.SAVED_DATA),
    STRUCTURE(TypeReferences.STRUCTURE);

    private final DSL.TypeReference type;

    DataFixTypes(DSL.TypeReference type) {
        this.type = type;
    }

    public DSL.TypeReference getType() {
        return this.type;
    }
}
