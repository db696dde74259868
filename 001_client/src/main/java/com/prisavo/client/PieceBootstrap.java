package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The second step of RegistryBootstrap: the kinds of structure piece (StructurePieceType) stand in
 * their registry before pool pieces are placed, saved or read back by their "id".
 */
public final class PieceBootstrap {
    private static final Logger LOGGER = LogManager.getLogger();

    private PieceBootstrap() {
    }

    public static void bootstrap() {
        // Reading a kind loads StructurePieceType, which registers all kinds.
        StructurePieceType jigsaw = StructurePieceType.JIGSAW;
        LOGGER.debug("Structure piece kinds registered: {} (jigsaw: {})", Registries.STRUCTURE_PIECE.keySet().size(), Registries.STRUCTURE_PIECE.getKey(jigsaw));
    }
}
