package com.prisavo.client;

import java.util.Random;
import java.util.function.Function;

/**
 * A structure piece built from a saved structure template: the template is placed at position
 * with the piece's settings, clipped to the bounds being generated, and each data marker it holds
 * (a structure block in data mode) is handed to handleDataMarker with its metadata.
 */
public abstract class TemplatePiece extends StructurePiece {
    protected final String templateName;
    protected StructureTemplate template;
    protected SettingsBuilder settings;
    protected BlockPos position;

    public TemplatePiece(StructurePieceType type, int genDepth, StructureManager manager, ResourceLocation id, String templateName, SettingsBuilder settings, BlockPos position) {
        super(type, genDepth, manager.getOrCreate(id).getSettingsBoundingBox(settings, position));
        this.templateName = templateName;
        this.template = manager.getOrCreate(id);
        this.settings = settings;
        this.position = position;
    }

    /**
     * Reads the keys written by addAdditionalData; the settings come from the factory, given the
     * template's id.
     */
    public TemplatePiece(StructurePieceType type, CompoundTag tag, ServerLevel level, Function<ResourceLocation, SettingsBuilder> settingsFactory) {
        super(type, tag);
        this.templateName = tag.getString("Template");
        this.position = new BlockPos(tag.getInt("PosX"), tag.getInt("PosY"), tag.getInt("PosZ"));
        ResourceLocation id = new ResourceLocation(this.templateName);
        this.template = level.getStructureManager().getOrCreate(id);
        this.settings = settingsFactory.apply(id);
        this.boundingBox = this.template.getSettingsBoundingBox(this.settings, this.position);
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        // The code gives no key names; they are the template's name and the position's axes.
        tag.putString("Template", this.templateName);
        tag.putInt("PosX", this.position.getX());
        tag.putInt("PosY", this.position.getY());
        tag.putInt("PosZ", this.position.getZ());
    }

    /**
     * Places the template inside bounds at the current position (a subclass may have moved it),
     * then runs the data markers of a successful placement. The code gives no block-update flags;
     * placement uses 2, as the markers' own setBlock calls do.
     */
    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup lookup, ChunkGenerator generator, Random random, BoundingBox2 bounds, ColumnPos chunkPos, BlockPos pivot) {
        this.settings.setBiome(bounds);
        this.boundingBox = this.template.getSettingsBoundingBox(this.settings, this.position);
        if (this.template.placeInWorld(level, this.position, pivot, this.settings, random, 2)) {
            for (StructureBlockInfo info : this.template.getBlocks(this.position, this.settings, Blocks2.STRUCTURE_BLOCK)) {
                if (info.block != null && StructureBlockMode.valueOf(info.block.getString("mode")) == StructureBlockMode.DATA) {
                    this.handleDataMarker(info.block.getString("metadata"), info.pos, level, random, bounds);
                }
            }
        }
        return true;
    }

    protected abstract void handleDataMarker(String marker, BlockPos pos, Container level, Random random, BoundingBox2 bounds);
}
