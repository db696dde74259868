package com.prisavo.client;

/**
 * Structure templates by the name a structure block holds (TaskBatches re-applies them).
 */
public final class StructureTemplates {
    private StructureTemplates() {
    }

    /**
     * The name of the template the structure block holds.
     */
    public static String getTemplateName(StructureBlockEntity structureBlock) {
        return structureBlock.getStructureNameString();
    }

    /**
     * Places the named template again through the structure block at pos, as the block loads
     * one: at the block's offset, with its rotation, mirror and integrity.
     */
    public static void placeTemplate(String name, BlockPos pos, ServerLevel level) {
        StructureBlockEntity structureBlock = (StructureBlockEntity) level.findEntry(pos);
        structureBlock.applyLoadedStructure(level, false, level.getStructureManager().getOrCreate(new ResourceLocation(name)));
    }
}
