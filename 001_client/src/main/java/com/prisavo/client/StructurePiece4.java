package com.prisavo.client;

import java.util.function.Function;

/**
 * A template piece (see TemplatePiece) under the hook names some pieces use: locationName is the
 * template's name, getLocation the id it is loaded from, and addAdditionalSaveData the step that
 * writes the piece's own keys next to the template's.
 */
public abstract class StructurePiece4 extends TemplatePiece {
    protected final String locationName;

    public StructurePiece4(StructurePieceType type, int genDepth, StructureManager manager, ResourceLocation id, String templateName, SettingsBuilder settings, BlockPos position) {
        super(type, genDepth, manager, id, templateName, settings, position);
        this.locationName = templateName;
    }

    public StructurePiece4(StructurePieceType type, CompoundTag tag, ServerLevel level, Function<ResourceLocation, SettingsBuilder> settingsFactory) {
        super(type, tag, level, settingsFactory);
        this.locationName = this.templateName;
    }

    /**
     * The id of the template; a piece that keeps its templates under a folder overrides it.
     */
    public ResourceLocation getLocation() {
        return new ResourceLocation(this.locationName);
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        this.addAdditionalSaveData(level, tag);
    }

    /**
     * Writes the template's keys; a subclass adds its own after calling this.
     */
    public void addAdditionalSaveData(ServerLevel level, CompoundTag tag) {
        super.addAdditionalData(level, tag);
    }
}
