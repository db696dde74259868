/*
 * Places a shipwreck template and stores it to and from a tag. Before placement, postProcessChunk
 * swaps the placement layers for an integrity processor, sets the piece to the world-surface
 * height, and may sink it further with findGroundLevel. Data markers in the template become loot
 * chests or drowned mobs. The Rot, Integrity, BiomeType and IsLarge tag keys written by
 * addAdditionalData must match those read by the tag constructor.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Function;

public final class ShipwreckPiece extends TemplatePiece {
    private final Temperature biomeType;
    private final boolean large;
    private final float integrity;

    private static SettingsBuilder createPlacement(Rotation3 rotation) {
        return new SettingsBuilder().setType(rotation).setMode(Mirror.NONE).addLayer(IdentityCombiner.INSTANCE);
    }

    @Override
    public boolean postProcessChunk(StreamSource streamSource, FeatureLookup featureLookup, ChunkGenerator generator, Random random, BoundingBox2 bounds, ColumnPos chunkPos, BlockPos boundsCenter) {
        // Replaces the layers set up in createPlacement so that integrity removes blocks during
        // this placement, with the identity layer kept at the end.
        settings.clearLayers().addLayer(new IntegrityProcessor(integrity)).addLayer(IdentityCombiner.INSTANCE);
        int i = streamSource.getHeight(Heightmap.WORLD_SURFACE_WG, this.position.getX(), this.position.getZ());
        this.position = new BlockPos(this.position.getX(), i, this.position.getZ());
        // The far corner of the footprint comes from the template size minus one, rotated about
        // the origin and moved to the piece position, so the ground search covers the rotated
        // area.
        BlockPos corner = StructureTemplate.transformPos(new BlockPos(this.template.getSize().getX() - 1, 0, this.template.getSize().getZ() - 1), Mirror.NONE, this.settings.getType(), BlockPos.ORIGIN).add2(this.position);
        i = this.findGroundLevel(this.position, streamSource, corner);
        this.position = new BlockPos(this.position.getX(), i, this.position.getZ());
        return super.postProcessChunk(streamSource, featureLookup, generator, random, bounds, chunkPos, boundsCenter);
    }

    @Override
    public void handleDataMarker(String string, BlockPos pos, Container level, Random random, BoundingBox2 bounds) {
        if ("chest".equals(string)) {
            // The chest is waterlogged only if water is already at the marker, and the seed comes
            // from the shared random, so loot is fixed when the structure is generated.
            level.setBlock(pos, Blocks2.CHEST.defaultBlockState().withProperty(BlockStateProperties.WATERLOGGED, level.getFluidState(pos).isPathfindable(FluidTags.water)), 2);
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof ChestBlockEntity3) {
                ChestBlockEntity3 chest = (ChestBlockEntity3) blockEntity;
                chest.setLootTable(this.large ? LootTableIds.SHIPWRECK_TREASURE : LootTableIds.SHIPWRECK_SUPPLY, random.nextLong());
            }
        } else if ("drowned".equals(string)) {
            // The created mob is made persistent, positioned and finalized before it joins the
            // level. The marker block is then replaced by air above sea level, or by water at or
            // below it.
            PotionThrowingWitch witch = (PotionThrowingWitch) EntityType.DROWNED.create(level.getLevel());
            witch.setPersistenceRequired();
            witch.moveTo(pos, 0.0F, 0.0F);
            witch.finalizeSpawn(level, level.getChunkFor(pos), MobSpawnReason.STRUCTURE, null, null);
            level.forEachMember(witch);
            if (pos.getY() > level.getSeaLevel()) {
                level.setBlock(pos, Blocks2.AIR.defaultBlockState(), 2);
            } else {
                level.setBlock(pos, Blocks2.WATER.defaultBlockState(), 2);
            }
        }

    }

    public ShipwreckPiece(StructureManager structureManager, ResourceLocation resourceLocation, BlockPos blockPos, Rotation3 rotation, float f, Temperature temperature, boolean big) {
        super(StructurePieceType.SHIPWRECK, 0, structureManager, resourceLocation, resourceLocation.toString(), createPlacement(rotation), blockPos);
        this.integrity = f;
        this.biomeType = temperature;
        this.large = big;
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        super.addAdditionalData(level, tag);
        tag.putString("Rot", this.settings.getType().name());
        tag.putFloat("Integrity", this.integrity);
        tag.putString("BiomeType", this.biomeType.toString());
        tag.putBoolean("IsLarge", this.large);
    }

    // Sinks the piece onto the lowest ground below its footprint when enough columns lie more than two blocks lower.
    private int findGroundLevel(BlockPos pos, BestPathSearch reader, BlockPos end) {
        int startY = pos.getY();
        int i = 512;
        final int j = startY - 1;
        int k = 0;
        // The corner shares the start's y, so this walks one layer: each column of the footprint
        // once.
        for (BlockPos blockPos : BlockPos.betweenClosed(pos, end)) {
            int l = blockPos.getX();
            int m = blockPos.getZ();
            int n = pos.getY() - 1;
            MutableVec3 mutableBlockPos = new MutableVec3(l, n, m);
            BlockState blockState = reader.getState(mutableBlockPos);
            FluidState fluidState = reader.getSnapshot(mutableBlockPos);

            // Steps down while the block does not occlude, holds water or is a plant, stopping two
            // above the reader's lowest y.
            for (BlockState blockState2 = blockState; (blockState2.isNoOcclusion() || fluidState.isPathfindable(FluidTags.water) || blockState.matchesTag(BlockTags.PLANTS)) && n > reader.start() + 1; blockState2 = blockState) {
                --n;
                mutableBlockPos.setComponents(l, n, m);
                blockState = reader.getState(mutableBlockPos);
                fluidState = reader.getSnapshot(mutableBlockPos);
            }
            i = Math.min(i, n);
            // Counts columns whose ground is more than two below the block under the start; with
            // start y 64, j is 63, so a column ending at 60 counts.
            if (n < j - 2) {
                ++k;
            }
        }
        int o = Math.abs(pos.getX() - end.getX());
        // The piece sinks only if the lowest column is over two below j and enough columns are low
        // compared with the x extent. For example, a lowest ground of 58 against j 63 moves the
        // piece to y 59.
        if (j - i > 2 && k > o - 2) {
            startY = i + 1;
        }
        return startY;
    }

    public ShipwreckPiece(ServerLevel level, CompoundTag tag) {
        // The rotation is read back by name inside the placement function, so it must hold a valid
        // Rotation3 constant name.
        super(StructurePieceType.SHIPWRECK, tag, level, (Function<ResourceLocation, SettingsBuilder>) resourceLocation -> createPlacement(Rotation3.valueOf(tag.getString("Rot"))));
        this.integrity = tag.getFloat("Integrity");
        this.biomeType = Temperature.valueOf(tag.getString("BiomeType"));
        this.large = tag.getBoolean("IsLarge");
    }
}
