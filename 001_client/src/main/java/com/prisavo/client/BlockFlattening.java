package com.prisavo.client;

/**
 * Block names for the name fix (BlockNameFlatteningDataFix): a numeric id is read as the id of the
 * client's block registry (BlockIdMap), and a name is brought to its full registry form.
 */
public final class BlockFlattening {
    private BlockFlattening() {
    }

    /** The name of the block with this numeric id; an id no block has reads as air. */
    public static String nameForId(int id) {
        CustomBlock block = (CustomBlock) Registries.BLOCKS.byId(id);
        return Registries.BLOCKS.getKey(block == null ? Blocks2.AIR : block).toString();
    }

    /**
     * The name with its namespace (a bare name gets the default one), when that is a registered
     * block; a name no block has is kept as it is written.
     */
    public static String upgradeName(String name) {
        ResourceLocation location = ResourceLocation.tryParse(name);
        if (location != null && BlockIdMap.BLOCK_IDS.containsKey(location.toString())) {
            return location.toString();
        }
        return name;
    }
}
