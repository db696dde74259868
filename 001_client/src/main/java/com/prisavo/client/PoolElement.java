package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;

/**
 * One entry of a structure pool (WeightedEntries): a piece that jigsaw placement can put into the
 * world, rotated, at a position. Its projection says whether it follows the terrain.
 */
public abstract class PoolElement {
   public static final Codec CODEC = PoolElementType.CODEC.dispatch("element_type", PoolElement::getType, PoolElementType::codec);
   private final ShapeType projection;

   protected PoolElement(ShapeType projection) {
      this.projection = projection;
   }

   /**
    * The "projection" field of an element codec.
    */
   public static <E extends PoolElement> RecordCodecBuilder<E, ShapeType> projectionCodec() {
      return ShapeType.CODEC.fieldOf("projection").forGetter(PoolElement::getShapeType);
   }

   public ShapeType getShapeType() {
      return this.projection;
   }

   /**
    * The processors the projection adds: terrain matching sets each column onto the generated
    * surface, sunk getGroundLevelDelta() blocks into it (HeightmapPlacement); rigid adds none.
    */
   public PoolSettings getPoolSettings() {
      if (this.projection == ShapeType.TERRAIN_MATCHING) {
         return new PoolSettings(ImmutableList.of(new HeightmapPlacement(Heightmap.WORLD_SURFACE_WG, -this.getGroundLevelDelta())));
      }
      return new PoolSettings(ImmutableList.of());
   }

   /**
    * A data marker of the placed template (a structure block in data mode), handed over after the
    * placement so an element can fill its spot. A plain element fills none: the marker block
    * itself is never placed (BlockIgnoreProcessor), and the template's blocks around it stay.
    */
   public void placeDataMarker(StreamSource level, StructureBlockInfo marker, BlockPos pos, Rotation3 rotation, Random random, BoundingBox2 bounds) {
      // The base element's markers name nothing to fill; an element with marked spots fills them here.
   }

   public abstract BlockPos getSize(StructureManager structureManager, Rotation3 rotation);

   /**
    * The element's jigsaw blocks placed at pos with the rotation, in random order.
    */
   public abstract List getShuffledJigsawBlocks(StructureManager structureManager, BlockPos pos, Rotation3 rotation, Random random);

   public abstract BoundingBox2 getBoundingBox(StructureManager structureManager, BlockPos pos, Rotation3 rotation);

   public abstract boolean place(StructureManager structureManager, StreamSource streamSource, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, BlockPos pos, BlockPos pivot, Rotation3 rotation, BoundingBox2 bounds, Random random, boolean keepJigsaws);

   public abstract PoolElementType getType();

   /**
    * How many blocks a piece of this element sits into the ground. The code gives no number: 1, the
    * piece's bottom layer, is taken.
    */
   public int getGroundLevelDelta() {
      return GROUND_LEVEL_DELTA;
   }

   public int groundLevel() {
      return this.getGroundLevelDelta();
   }

   private static final int GROUND_LEVEL_DELTA = 1;
}
