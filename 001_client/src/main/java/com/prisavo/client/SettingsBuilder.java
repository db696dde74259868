package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

/**
 * How a structure template is placed: its mirror and rotation about an origin, the box it is
 * clipped to, the processors that each block passes through, and the random source for palettes
 * and processors. The setters return this so settings can be built in one chain.
 */
public final class SettingsBuilder {
    private Mirror mirror = Mirror.NONE;
    private Rotation3 rotation = Rotation3.NONE;
    private BlockPos origin = BlockPos.ORIGIN;
    private boolean ignoreEntities;
    @Nullable
    private BoundingBox2 boundingBox;
    private boolean keepLiquids = true;
    @Nullable
    private Random random;
    private boolean knownShape;
    private boolean finalizeEntities;
    private final List<StructureProcessor> processors = Lists.newArrayList();

    public SettingsBuilder setMode(Mirror mirror) {
        this.mirror = mirror;
        return this;
    }

    public SettingsBuilder setType(Rotation3 rotation) {
        this.rotation = rotation;
        return this;
    }

    public SettingsBuilder setOrigin(BlockPos origin) {
        this.origin = origin;
        return this;
    }

    public SettingsBuilder setFlag(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    public SettingsBuilder setBiome(BoundingBox2 boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    public SettingsBuilder setRandom(@Nullable Random random) {
        this.random = random;
        return this;
    }

    public SettingsBuilder setSpecial(boolean knownShape) {
        this.knownShape = knownShape;
        return this;
    }

    public SettingsBuilder setLocked(boolean finalizeEntities) {
        this.finalizeEntities = finalizeEntities;
        return this;
    }

    public SettingsBuilder clearLayers() {
        this.processors.clear();
        return this;
    }

    /**
     * A mirror handed to addLayer is the settings' mirror (setMode), as EndCityPiece passes it.
     */
    public SettingsBuilder addLayer(Mirror mirror) {
        return this.setMode(mirror);
    }

    public SettingsBuilder addLayer(StructureProcessor processor) {
        this.processors.add(processor);
        return this;
    }

    public Mirror getMode() {
        return this.mirror;
    }

    public Rotation3 getType() {
        return this.rotation;
    }

    /**
     * The rotation, under the name some pieces give it.
     */
    public Rotation3 getRotation() {
        return this.getType();
    }

    public BlockPos getOrigin() {
        return this.origin;
    }

    /**
     * The random source set on these settings, or else one seeded from the position, so the same
     * position always gives the same choices; with neither, one seeded from the clock.
     */
    public Random createRandom(@Nullable BlockPos pos) {
        if (this.random != null) {
            return this.random;
        }
        return pos == null ? new Random(Util.getMillis()) : new Random(MathUtils.hashPosition(pos));
    }

    public boolean getFlag() {
        return this.ignoreEntities;
    }

    @Nullable
    public BoundingBox2 getBiome() {
        return this.boundingBox;
    }

    public boolean isSpecial() {
        return this.knownShape;
    }

    public List<StructureProcessor> getPalettes() {
        return this.processors;
    }

    public boolean isEnabled() {
        return this.keepLiquids;
    }

    /**
     * One of the template's palettes, chosen by the random source for the position.
     */
    public FilteredItemCache pickPalette(List<FilteredItemCache> palettes, @Nullable BlockPos pos) {
        int size = palettes.size();
        if (size == 0) {
            throw new IllegalStateException("No palettes");
        }
        return palettes.get(this.createRandom(pos).nextInt(size));
    }

    public boolean isLocked() {
        return this.finalizeEntities;
    }
}
