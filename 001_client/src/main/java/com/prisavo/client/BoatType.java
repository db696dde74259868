package com.prisavo.client;

/**
 * Constant order matters: fromIndex maps ids to ordinals, and OAK is the fallback for both
 * lookups.
 */
public enum BoatType {

    OAK(Blocks2.OAK_BLOCK, "oak"),
    SPRUCE(Blocks2.SPRUCE_BLOCK, "spruce"),
    BIRCH(Blocks2.BIRCH_BLOCK, "birch"),
    JUNGLE(Blocks2.JUNGLE_BLOCK, "jungle"),
    ACACIA(Blocks2.ACACIA_BLOCK, "acacia"),
    DARK_OAK(Blocks2.DARK_OAK_BLOCK, "dark_oak");

    private final String name;

    private final CustomBlock  blockSet;

    @Override
    public String toString() {
        return this.name;
    }

    private BoatType(CustomBlock blockSet, String name) {
        this.name = name;
        this.blockSet = blockSet;
    }

    /**
     * Exact, case-sensitive match on the name; an unknown or null name falls back to OAK.
     */
    public static BoatType fromName(String woodName) {
        BoatType[] woodTypes = BoatType.values();

        for (int i = 0; i < woodTypes.length; i++) {
            if (woodTypes[i].getName().equals(woodName)) {
                return woodTypes[i];
            }
        }
        return woodTypes[0];
    }

    public CustomBlock getBlockSet() {
        return this.blockSet;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Negative or too-large ids map to OAK, so reordering constants changes what every stored id
     * means.
     */
    public static BoatType fromIndex(int id) {
        BoatType[] woodTypes = BoatType.values();

        if (id < 0 || id >= woodTypes.length) {
            id = 0;
        }
        return woodTypes[id];
    }
}
