package com.prisavo.client;

import com.mojang.datafixers.DSL;

/**
 * The kinds of saved data that the schemas declare types for and the data fixes rewrite, each
 * named by its type name.
 */
public final class TypeReferences {
    public static final DSL.TypeReference PLAYER = reference("player");
    public static final DSL.TypeReference CHUNK = reference("chunk");
    public static final DSL.TypeReference HOTBAR = reference("hotbar");
    public static final DSL.TypeReference OPTIONS = reference("options");
    public static final DSL.TypeReference STRUCTURE = reference("structure");
    public static final DSL.TypeReference SAVED_DATA = reference("saved_data");
    public static final DSL.TypeReference POI_CHUNK = reference("poi_chunk");
    public static final DSL.TypeReference MAP = reference("map");
    public static final DSL.TypeReference TEAM = reference("team");
    public static final DSL.TypeReference OBJECTIVE = reference("objective");
    public static final DSL.TypeReference BLOCK_ENTITY = reference("block_entity");
    public static final DSL.TypeReference ITEM_STACK = reference("item_stack");
    public static final DSL.TypeReference BLOCK_STATE = reference("block_state");
    public static final DSL.TypeReference ENTITY = reference("entity");
    public static final DSL.TypeReference ENTITY_NAME = reference("entity_name");
    public static final DSL.TypeReference BLOCK_NAME = reference("block_name");
    public static final DSL.TypeReference ITEM_NAME = reference("item_name");
    public static final DSL.TypeReference MOB_SPAWNER = reference("mob_spawner");
    public static final DSL.TypeReference STRUCTURE_FEATURE = reference("structure_feature");
    public static final DSL.TypeReference BIOME = reference("biome");

    private TypeReferences() {
    }

    private static DSL.TypeReference reference(String name) {
        return new DSL.TypeReference() {
            @Override
            public String typeName() {
                return name;
            }

            @Override
            public String toString() {
                return "@" + name;
            }
        };
    }
}
