package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * A structure piece placed from a jigsaw pool element: where it stands, how it is turned, how far
 * its base sits from the ground, and the junctions where it meets the pieces around it.
 */
public final class BlockEntityObject extends StructurePiece {
    private final StructureManager structureManager;
    private final PoolElement element;
    private BlockPos position;
    private final int groundLevelDelta;
    private final Rotation3 rotation;
    private final List samples = Lists.newArrayList();

    public BlockEntityObject(StructureManager structureManager, PoolElement element, BlockPos position, int groundLevelDelta, Rotation3 rotation, BoundingBox2 box) {
        super(StructurePieceType.JIGSAW, 0, box);
        this.structureManager = structureManager;
        this.element = element;
        this.position = position;
        this.groundLevelDelta = groundLevelDelta;
        this.rotation = rotation;
    }

    public PoolElement getElement() {
        return this.element;
    }

    /**
     * How the element fits the ground.
     */
    public PoolElement getShapeSettings() {
        return this.element;
    }

    public BlockPos getPos() {
        return this.position;
    }

    @Override
    public Rotation3 getRotation() {
        return this.rotation;
    }

    public int getGroundLevelDelta() {
        return this.groundLevelDelta;
    }

    public int groundLevel() {
        return this.groundLevelDelta;
    }

    /**
     * How far above the bottom of the piece's box the ground lies.
     */
    public int getYOffset() {
        return this.groundLevelDelta;
    }

    /**
     * Moves the piece, its box and its position together.
     */
    public void move(int dx, int dy, int dz) {
        this.moveBoundingBox(dx, dy, dz);
        this.position = this.position.offset(dx, dy, dz);
    }

    public void addSample(SamplePoint sample) {
        this.samples.add(sample);
    }

    public List getSamples() {
        return this.samples;
    }

    /**
     * Places the element into the level, clipped to the box.
     */
    public boolean place(Container level, FeatureLookup lookup, ChunkGenerator generator, Random random, BoundingBox2 box, BlockPos pivot, boolean keepJigsaws) {
        return this.element.place(this.structureManager, (StreamSource) level, lookup, generator, this.position, pivot, this.rotation, box, random, keepJigsaws);
    }

    @Override
    public boolean postProcessChunk(StreamSource level, FeatureLookup lookup, ChunkGenerator generator, Random random, BoundingBox2 box, ColumnPos chunkPos, BlockPos pivot) {
        return this.place(level, lookup, generator, random, box, pivot, false);
    }

    @Override
    public void addAdditionalData(ServerLevel level, CompoundTag tag) {
        tag.putInt("PosX", this.position.getX());
        tag.putInt("PosY", this.position.getY());
        tag.putInt("PosZ", this.position.getZ());
        tag.putInt("ground_level_delta", this.groundLevelDelta);
        tag.putString("rotation", this.rotation.name());
        PoolElement.CODEC.encodeStart(NbtOps.INSTANCE, this.element).result().ifPresent(element -> tag.put("pool_element", (Tag) element));
        ListTag junctions = new ListTag();

        for (Object sample : this.samples) {
            junctions.add(((SamplePoint) sample).toTag());
        }

        tag.put("junctions", junctions);
    }
}
