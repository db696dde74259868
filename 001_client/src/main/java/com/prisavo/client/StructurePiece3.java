package com.prisavo.client;

import java.util.Random;

/**
 * One template of a building that BuildingGenerator puts together (corners, wall edges, roofs):
 * the template is looked up under the "mansion/" folder and placed with the piece's rotation and
 * mirror (none unless given).
 */
public final class StructurePiece3 extends StructurePiece4 {
    private static ResourceLocation mansionLocation(String name) {
        return new ResourceLocation("mansion/" + name);
    }

    private static SettingsBuilder createPlacementSettings(Rotation3 rotation, Mirror mirror) {
        return new SettingsBuilder().setFlag(true).setType(rotation).setMode(mirror);
    }

    public StructurePiece3(StructureManager manager, String templateName, BlockPos position, Rotation3 rotation) {
        this(manager, templateName, position, rotation, Mirror.NONE);
    }

    public StructurePiece3(StructureManager manager, String templateName, BlockPos position, Rotation3 rotation, Mirror mirror) {
        super(StructurePieceType.MANSION, 0, manager, mansionLocation(templateName), templateName, createPlacementSettings(rotation, mirror), position);
    }

    @Override
    public ResourceLocation getLocation() {
        return mansionLocation(this.locationName);
    }

    /**
     * The code names no markers for these templates; a "Chest" marker is read as EndCityPiece reads
     * it (the chest below gets the building's loot table), the others place nothing.
     */
    @Override
    protected void handleDataMarker(String marker, BlockPos pos, Container level, Random random, BoundingBox2 bounds) {
        if (marker.startsWith("Chest")) {
            BlockPos below = pos.down();
            if (bounds.isInside(below)) {
                LootableContainer.setLootTable(level, random, below, LootTableIds.WOODLAND_MANSION);
            }
        }
    }
}
