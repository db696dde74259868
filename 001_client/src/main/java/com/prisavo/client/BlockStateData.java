package com.prisavo.client;

import com.mojang.serialization.Dynamic;

import java.util.BitSet;

/**
 * What the upgrade of an old chunk section (PalettedSection) knows of each block id, taken from the
 * client's own block registry (the code lists none): the blocks with a block entity have their
 * positions kept (positionTracked), and the blocks whose states join their neighbours (a "north"
 * property) are checked against the blocks next to them (needsNeighborCheck).
 */
public final class BlockStateData {
    /** The air state, which fills an empty or unreadable cell. */
    public static final Dynamic<?> EMPTY_STATE = BlockStateFactory.toDynamic(Blocks2.AIR.defaultBlockState());
    public static final BitSet positionTracked = new BitSet();
    public static final BitSet needsNeighborCheck = new BitSet();
    // Plain bits for the section edges a checked block lies on.
    private static final int WEST = 1;
    private static final int EAST = 2;
    private static final int NORTH = 4;
    private static final int SOUTH = 8;

    private BlockStateData() {
    }

    static {
        // Fixes run on saved worlds, after the blocks are registered.
        for (CustomBlock block : (Iterable<CustomBlock>) Registries.BLOCKS) {
            int id = Registries.BLOCKS.getId(block);
            if (block instanceof BlockEntityProvider) {
                positionTracked.set(id);
            }
            if (block.getStateDefinition().getProperty("north") != null) {
                needsNeighborCheck.set(id);
            }
        }
    }

    /**
     * The edges of the section that a cell lies on, as bits; 0 for a cell inside, whose neighbours
     * are all in the same section.
     */
    public static int computeFlags(boolean west, boolean east, boolean north, boolean south) {
        return (west ? WEST : 0) | (east ? EAST : 0) | (north ? NORTH : 0) | (south ? SOUTH : 0);
    }

    /** The id of the state in the section's map, adding it under the next free id if it is new. */
    public static int putState(IdentityBiMap map, Dynamic<?> state) {
        int id = map.getRawId(state);
        if (id == IdentityBiMap.NOT_FOUND) {
            id = map.append(state);
        }
        return id;
    }

    /** The state's block name ("" when it has none). */
    public static String getName(Dynamic<?> state) {
        return state.get("Name").asString("");
    }
}
