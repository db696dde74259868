/*
 * Template piece for the igloo structure, placed from a named template whose origin and offset
 * come from IglooPieces tables. The rotation is saved by name in NBT, so loading rebuilds the same
 * placement settings. During chunk post-processing the piece is moved to the terrain surface only
 * while the parent placement runs, and a snow block may be set at a fixed spot of the top piece.
 * "chest" data markers become air, and the chest below them gets a loot table.
 */
package com.prisavo.client;

import java.util.Random;

public final class RotatableChestStructure
        extends TemplatePiece {
    /**
     * Settings shared by creation, loading and post-processing: the given rotation, no mirroring,
     * an origin taken from PIECE_SIZES for the id, and structure blocks ignored.
     */
    private static SettingsBuilder createPieceBuilder(Rotation3 rotation, ResourceLocation typeId) {
        return new SettingsBuilder().setType(rotation).setMode(Mirror.NONE).setOrigin((BlockPos)IglooPieces.PIECE_SIZES.get(typeId)).addLayer(ListedBlockIgnoreProcessor.IGNORE_STRUCTURE_BLOCKS);
    }

    /**
     * Adds the id's offset from PIECE_OFFSETS to origin, then lowers the result by height.
     */
    private static BlockPos positionPiece(ResourceLocation pieceId, BlockPos origin, int height) {
        BlockPos relativePos = (BlockPos)IglooPieces.PIECE_OFFSETS.get(pieceId);
        return origin.add2(relativePos).downBy(height);
    }

    public RotatableChestStructure(StructureManager templateManger, ResourceLocation pieceId, BlockPos origin, Rotation3 rotation, int x) {
        super(StructurePieceType.IGLOO, 0, templateManger, pieceId, pieceId.toString(), createPieceBuilder(rotation, pieceId), RotatableChestStructure.positionPiece(pieceId, origin, x));
    }

    public RotatableChestStructure(ServerLevel world, CompoundTag nbt) {
        // Rotation is restored from the "Rot" name written by addAdditionalData, so it must match a
        // Rotation3 constant.
        super(StructurePieceType.IGLOO, nbt, world, id -> RotatableChestStructure.createPieceBuilder(Rotation3.valueOf(nbt.getString("Rot")), id));
    }

    @Override
    public void addAdditionalData(ServerLevel world, CompoundTag nbt) {
        super.addAdditionalData(world, nbt);
        // Saved by enum name and read back with Rotation3.valueOf in the loading constructor.
        nbt.putString("Rot", this.getRotation().name());
    }

    @Override
    public void handleDataMarker(String function, BlockPos structurePos, Container worldIn, Random rand, BoundingBox2 sbb) {
        // Markers with any other name are ignored.
        if ("chest".equals(function)) {
            worldIn.setBlock(structurePos, Blocks2.AIR.defaultBlockState(), 3);
            // The chest sits one block under the marker; its loot seed comes from rand, so it
            // follows the generation random.
            BlockEntity tileentity = worldIn.getBlockEntity(structurePos.down());
            if (tileentity instanceof ChestBlockEntity3) {
                ((ChestBlockEntity3)tileentity).setLootTable(LootTables.IGLOO_CHEST, rand.nextLong());
            }

        }
    }

    @Override
    public boolean postProcessChunk(StreamSource worldIn, FeatureLookup structureManager, ChunkGenerator chunkGen, Random randomIn, BoundingBox2 structureBoundingBoxIn, ColumnPos chunkPos, BlockPos blockPosIn) {
        ResourceLocation resourcelocation = new ResourceLocation(this.templateName);
        SettingsBuilder placementsettings = RotatableChestStructure.createPieceBuilder(this.getRotation(), resourcelocation);
        BlockPos blockpos = (BlockPos)IglooPieces.PIECE_OFFSETS.get(resourcelocation);
        // The surface is sampled at the template point (3 - offset x, 0, -offset z) after
        // rotation, relative to the current position.
        BlockPos blockpos1 = this.position.add2(StructureTemplate.getTransformedPos(placementsettings, new BlockPos(3 - blockpos.getX(), 0, -blockpos.getZ())));
        int i = worldIn.getHeightAt(Heightmap.WORLD_SURFACE_WG, blockpos1.getX(), blockpos1.getZ());
        // Kept so the shift lasts only for this call. With a surface height of 64 the position moves by
        // 64 - 91 = -27.
        BlockPos blockpos2 = this.position;
        // Temporarily shift the piece to the surface height while placing it.
        this.position = this.position.offsetBy(0, i - 90 - 1, 0);
        boolean flag = super.postProcessChunk(worldIn, structureManager, chunkGen, randomIn, structureBoundingBoxIn, chunkPos, blockPosIn);
        // Only the TOP piece gets the extra block, which goes at the rotated template point (3, 0,
        // 5).
        if (resourcelocation.equals(IglooPieces.TOP)) {
            BlockPos blockpos3 = this.position.add2(StructureTemplate.getTransformedPos(placementsettings, new BlockPos(3, 0, 5)));
            BlockState blockstate = worldIn.getBlockState(blockpos3.down());
            // Snow is placed only above a block that occludes and isn't a ladder.
            if (!blockstate.isNoOcclusion() && !blockstate.isBehaviour(Blocks2.LADDER)) {
                worldIn.setBlock(blockpos3, Blocks2.SNOW_BLOCK.defaultBlockState(), 3);
            }
        }

        // Restores the unshifted position, so later calls and saved data start from it again.
        this.position = blockpos2;
        return flag;
    }
}
