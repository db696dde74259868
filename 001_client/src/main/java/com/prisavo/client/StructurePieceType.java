package com.prisavo.client;

/**
 * The kinds of structure piece. Each is registered under its name in lower case, which a saved
 * piece carries as its "id".
 */
public final class StructurePieceType {
    public static final StructurePieceType ACADEMY = register("academy");
    public static final StructurePieceType JIGSAW = register("jigsaw");
    public static final StructurePieceType BARRACKS = register("barracks");
    public static final StructurePieceType BRIDGE = register("bridge");
    public static final StructurePieceType CABIN = register("cabin");
    public static final StructurePieceType CHEST_CORRIDOR = register("chest_corridor");
    public static final StructurePieceType CHEST_ROOM = register("chest_room");
    public static final StructurePieceType COMPONENT_HOLDER = register("component_holder");
    public static final StructurePieceType CORRIDOR = register("corridor");
    public static final StructurePieceType END_CITY = register("end_city");
    public static final StructurePieceType ENTRY_DOOR = register("entry_door");
    public static final StructurePieceType FORT = register("fort");
    public static final StructurePieceType GATEHOUSE = register("gatehouse");
    public static final StructurePieceType GROUND_PATCH = register("ground_patch");
    public static final StructurePieceType HOUSE = register("house");
    public static final StructurePieceType HOUSE_PIECE_3 = register("house_piece_3");
    public static final StructurePieceType IGLOO = register("igloo");
    public static final StructurePieceType LIBRARY = register("library");
    public static final StructurePieceType MANSION = register("mansion");
    public static final StructurePieceType PILLAR_CORRIDOR = register("pillar_corridor");
    public static final StructurePieceType ROOM = register("room");
    public static final StructurePieceType SEDIMENT = register("sediment");
    public static final StructurePieceType SEEDED = register("seeded");
    public static final StructurePieceType SHIPWRECK = register("shipwreck");
    public static final StructurePieceType SHRINE = register("shrine");
    public static final StructurePieceType SIDED_WALL = register("sided_wall");
    public static final StructurePieceType SPAWNER_ROOM = register("spawner_room");
    public static final StructurePieceType STAIRS = register("stairs");
    public static final StructurePieceType STANDING_HEIGHT = register("standing_height");
    public static final StructurePieceType START = register("start");
    public static final StructurePieceType SURFACE_FEATURE = register("surface_feature");
    public static final StructurePieceType TALL_ROOM = register("tall_room");
    public static final StructurePieceType TOWER = register("tower");
    public static final StructurePieceType TYPE = register("type");
    public static final StructurePieceType TYPED_ROOM = register("typed_room");
    public static final StructurePieceType WALL = register("wall");
    public static final StructurePieceType WATCHTOWER = register("watchtower");
    public static final StructurePieceType WITCH_HUT = register("witch_hut");
    public static final StructurePieceType sidedPiece = register("sidedpiece");

    private StructurePieceType() {
    }

    private static StructurePieceType register(String id) {
        return Registries.register(Registries.STRUCTURE_PIECE, id, new StructurePieceType());
    }
}
