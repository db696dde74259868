/*
 * Places one end city template piece and fills in its data markers. Placement settings come from a
 * mirror flag and a rotation. The save method writes both as "OW" and "Rot", and the loading
 * constructor feeds them back through createPlacementSettings, so a reloaded piece gets the same
 * mirror and rotation. Templates are looked up under the "end_city/" prefix, so "tower_top"
 * resolves to "end_city/tower_top".
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Function;

public final class EndCityPiece extends StructurePiece4 {
    private static ResourceLocation endCityLocation(String string) {
        return new ResourceLocation("end_city/" + string);
    }
    @Override
    public void addAdditionalSaveData(ServerLevel iSeedReader, CompoundTag compoundNBT) {
        super.addAdditionalSaveData(iSeedReader, compoundNBT);
        compoundNBT.putString("Rot", this.settings.getRotation().name());
        // OW is true exactly when the mirror added as the first layer (the settings' mirror,
        // SettingsBuilder.addLayer) is LEFT_RIGHT, mirroring the flag used in createPlacementSettings.
        compoundNBT.putBoolean("OW", this.settings.getMode() == Mirror.LEFT_RIGHT);
    }
    public EndCityPiece(StructureManager easyModePrimaryStructureProcessorList, String string, BlockPos blockPos, Rotation3 rotation, boolean bl) {
        super(StructurePieceType.END_CITY, 0, easyModePrimaryStructureProcessorList, endCityLocation(string), string, createPlacementSettings(bl, rotation), blockPos);
    }

    public EndCityPiece(ServerLevel iSeedReader, CompoundTag compoundNBT) {
        super(StructurePieceType.END_CITY, compoundNBT, iSeedReader, (Function<ResourceLocation, SettingsBuilder>) location -> createPlacementSettings(compoundNBT.getBoolean("OW"), Rotation3.valueOf(compoundNBT.getString("Rot"))));
    }

    private static SettingsBuilder createPlacementSettings(boolean bl, Rotation3 rotation) {
        // true selects LEFT_RIGHT and false selects FRONT_BACK, which is why saving LEFT_RIGHT as
        // true round-trips.
        Mirror indexOverworldProperties = bl ? Mirror.LEFT_RIGHT : Mirror.FRONT_BACK;
        return new SettingsBuilder().setFlag(true).addLayer(indexOverworldProperties).setType(rotation);
    }

    @Override
    public ResourceLocation getLocation() {
        return endCityLocation(this.locationName);
    }

    @Override
    public void handleDataMarker(String string, BlockPos blockPos, Container serverWorld, Random random, BoundingBox2 mutableBoundingBox) {
        // Chest markers put the loot table on the block one below the marker, and only when that
        // lower position is inside the box being placed.
        if (string.startsWith("Chest")) {
            BlockPos blockPos2 = blockPos.down();
            if (mutableBoundingBox.isInside(blockPos2)) {
                LootableContainer.setLootTable(serverWorld, random, blockPos2, LootTableIds.END_CITY_TREASURE);
            }
        } else if (mutableBoundingBox.isInside(blockPos) && Level.isPositionValid(blockPos)) {
            if (string.startsWith("Sentry")) {
                Shulker shulkerEntity = (Shulker) EntityType.SHULKER.create(serverWorld.getLevel());
                // Adding 0.5 to x and z centers the shulker in the marker block, while y stays at
                // the block's base.
                shulkerEntity.setPosition((double)blockPos.getX() + 0.5, blockPos.getY(), (double)blockPos.getZ() + 0.5);
                serverWorld.addEntity(shulkerEntity);
            } else if (string.startsWith("Elytra")) {
                // The frame faces south turned by the piece's rotation, so it stays aligned with
                // the rotated template.
                ItemFrame itemFrameEntity = new ItemFrame(serverWorld.getLevel(), blockPos, this.settings.getRotation().rotate(Direction3.SOUTH));
                itemFrameEntity.setItem(new ItemStack(ItemRegistry.ELYTRA), false);
                serverWorld.addEntity(itemFrameEntity);
            }
        }
    }
}
