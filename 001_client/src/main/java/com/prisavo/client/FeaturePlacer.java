/*
 * Grows a jigsaw-style structure one layer at a time. spreadPlacements takes one placed piece and
 * walks its shuffled jigsaw blocks. For each one it tries elements from the named pool and that
 * pool's fallback, in every shuffled rotation, until one fits. A fitting child is added to the
 * shared pools list and, while depth allows, queued in pending with the free-space shape it must
 * stay inside, its minimum height and its depth. That free space is a VoxelShape held in a
 * MutableObject, and it shrinks as each accepted child claims its box, so later siblings cannot
 * overlap earlier ones.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;

import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import org.apache.commons.lang3.mutable.MutableObject;

public final class FeaturePlacer {
   private final Registries poolRegistry;
   private final ChunkGenerator heightProvider;
   private final StructureManager featureSource;
   /**
    * Output list: every accepted child piece is appended here in the order it is placed.
    */
   private final List pools;
   private final Random random;
   /**
    * At this depth a piece's jigsaws draw only from the fallback pool, and children are queued for
    * further growth only while depth + 1 <= maxDepth.
    */
   private final int maxDepth;
   private final SpawnFactory3 layout;
   /**
    * Queue of PackedPosition entries (child, bounds holder, min Y, depth) whose jigsaws are still
    * to be expanded; new entries go on the tail.
    */
   public final Deque pending = Queues.newArrayDeque();

   public FeaturePlacer(Registries registries, int maxDepth, SpawnFactory3 layout, ChunkGenerator heightProvider, StructureManager featureSource, List pools, Random random) {
      this.poolRegistry = registries;
      this.maxDepth = maxDepth;
      this.layout = layout;
      this.heightProvider = heightProvider;
      this.featureSource = featureSource;
      this.pools = pools;
      this.random = random;
   }

   /**
    * boundsContainer is the free shape used for children whose connector lies outside the anchor's
    * box, fallbackMinY is queued with them, and the SegmentRange is passed only to the terrain
    * height query.
    */
   public void spreadPlacements(BlockEntityObject anchor, MutableObject boundsContainer, int fallbackMinY, int depth, boolean canThinJigsaw, SegmentRange random) {

      // Get params from the anchor piece
      PoolElement anchorElement = anchor.getElement();
      BlockPos orgPos = anchor.getPos();
      Rotation3 rot = anchor.getRotation();
      ShapeType projection = anchorElement.getShapeType();
      // True when the anchor's shape type is RIGID; rigid pairs are joined by geometry, while any
      // other pair takes its height from the terrain.
      boolean isJigsaw = projection == ShapeType.RIGID;
      // Free space for children whose connector points back into the anchor's own box; it is built
      // on first need and then shared by all such children of this anchor.
      MutableObject anchorBounds = new MutableObject();
      BoundingBox2 sectionBox = anchor.getBoundingBox();
      int sectionMinY = sectionBox.getMinY();

      iterateJigsawSides:
      for(StructureBlockInfo jigsaw : (List<StructureBlockInfo>) anchorElement.getShuffledJigsawBlocks(this.featureSource, orgPos, rot, this.random)) {
         Direction3 dir = RotatableBlock.getFacing(jigsaw.settings);

         BlockPos jPos = jigsaw.pos;
         // The block the jigsaw faces; a child is placed so that its own connector lands exactly
         // here.
         BlockPos offsetPos = jPos.offset(dir);

         // Height of this jigsaw above the bottom of the anchor's box.
         int relPosY = jPos.getY() - sectionMinY;
         // -1 means the terrain height is not yet sampled; it is fetched on first need and reused
         // for the rest of this jigsaw.
         int precalculatedBaseHeight = -1;

         ResourceLocation resourceLocation = new ResourceLocation(jigsaw.block.getString("pool"));
         Optional<WeightedEntries> optional = this.poolRegistry.getOptional(resourceLocation);
         // A pool counts as missing if it is unregistered, or if it is empty and is not the empty
         // pool itself; the jigsaw is then skipped with a warning.
         if (optional.isEmpty() || optional.get().size() == 0 && !Objects.equals(resourceLocation, RegistryBootstrap.emptyHolder.location())) {
            JigsawPlacement.LOGGER.warn("Empty or non-existent pool: {}", resourceLocation);
         } else {
            ResourceLocation resourceLocation2 = optional.get().getFallback();
            Optional<WeightedEntries> optional2 = this.poolRegistry.getOptional(resourceLocation2);
            if (optional2.isEmpty() || optional2.get().size() == 0 && !Objects.equals(resourceLocation2, RegistryBootstrap.emptyHolder.location())) {
               JigsawPlacement.LOGGER.warn("Empty or non-existent fallback pool: {}", resourceLocation2);
            } else {
               MutableObject<VoxelShape> currentBounds;
               int minY;
               // A connector inside the anchor's box means the child must fit in the anchor's
               // interior space; otherwise it uses the outer shape passed in by the caller.
               if (sectionBox.isInside(offsetPos)) {
                  currentBounds = anchorBounds;
                  minY = sectionMinY;
                  if (anchorBounds.getValue() == null) {
                     // The starting shape is the anchor's whole box, and children then carve their
                     // boxes out of it.
                     anchorBounds.setValue(RegionOps.fromBounds(BoundingBox.fromBlockPos(sectionBox)));
                  }
               } else {
                  currentBounds = boundsContainer;
                  minY = fallbackMinY;
               }

               List<PoolElement> selectedPools = Lists.newArrayList();
               // At maxDepth the main pool is skipped, so only fallback elements are tried for the
               // last layer.
               if (depth != this.maxDepth) {
                  selectedPools.addAll(optional.get().shuffled(this.random));
               }

               selectedPools.addAll(optional2.get().shuffled(this.random));

               for(PoolElement poolElement2 : selectedPools) {
                  // The empty element ends the search for this jigsaw: elements shuffled after it
                  // are never tried, and the jigsaw stays unconnected.
                  if (poolElement2 == EmptyPoolElement.INSTANCE) {
                     break;
                  }

                  for(Rotation3 rotation2 : (List<Rotation3>) Rotation3.shuffledList(this.random)) {
                     List<StructureBlockInfo> list2 = poolElement2.getShuffledJigsawBlocks(this.featureSource, BlockPos.ORIGIN, rotation2, this.random);
                     BoundingBox2 boundingBox = poolElement2.getBoundingBox(this.featureSource, BlockPos.ORIGIN, rotation2);
                     int maxChildPoolSize;
                     // With thinning on and a piece at most 16 high, take the largest
                     // computeMaxValue of the pool or fallback named by any of its jigsaws that
                     // face into its own box; jigsaws facing out count 0.
                     if (canThinJigsaw && boundingBox.getYSpan() <= 16) {
                        maxChildPoolSize = list2.stream().mapToInt((p) -> {
                           if (!boundingBox.isInside(p.pos.offset(RotatableBlock.getFacing(p.settings)))) {
                              return 0;
                           } else {
                              ResourceLocation childPoolLocation = new ResourceLocation(p.block.getString("pool"));
                              Optional<WeightedEntries> elementPool = this.poolRegistry.getOptional(childPoolLocation);
                              Optional<WeightedEntries> fallbackPool = elementPool.flatMap((pool) -> {
                                 return this.poolRegistry.getOptional(pool.getFallback());
                              });
                              int lm = elementPool.map((pool) -> {
                                 return pool.computeMaxValue(this.featureSource);
                              }).orElse(0);
                              int fallbackLm = fallbackPool.map((pool) -> {
                                 return pool.computeMaxValue(this.featureSource);
                              }).orElse(0);
                              return Math.max(lm, fallbackLm);
                           }
                        }).max().orElse(0);
                     } else {
                        maxChildPoolSize = 0;
                     }

                     for(StructureBlockInfo childJigsaw : list2) {
                        // Only connectors that canConnectTo accepts are tried; the first one that
                        // also fits ends the search for this jigsaw.
                        if (RotatableBlock.canConnectTo(jigsaw, childJigsaw)) {
                           BlockPos blockPos2 = childJigsaw.pos;
                           // Origin that puts the child's connector on offsetPos, e.g. offsetPos
                           // (10,64,5) minus connector (2,0,4) gives origin (8,64,1).
                           BlockPos blockPos3 = offsetPos.subtract(blockPos2);
                           BoundingBox2 boundingBox2 = poolElement2.getBoundingBox(this.featureSource, blockPos3, rotation2);
                           int childMinY = boundingBox2.getMinY();
                           ShapeType projection2 = poolElement2.getShapeType();
                           boolean isJigsaw2 = projection2 == ShapeType.RIGID;
                           int childJigsawY = blockPos2.getY();
                           // Height offset that lines up the two connectors, plus the facing's
                           // vertical step; e.g. relPosY 3, childJigsawY 0 and facing up give 3 -
                           // 0 + 1 = 4.
                           int junctionDelta = relPosY - childJigsawY + RotatableBlock.getFacing(jigsaw.settings).getStepY();
                           boolean bothRigid = isJigsaw && isJigsaw2;
                           int childBaseY;
                           // Two rigid pieces stack by geometry alone; otherwise the child's
                           // connector is set on the terrain surface sampled at the anchor
                           // jigsaw's column.
                           if (bothRigid) {
                              childBaseY = sectionMinY + junctionDelta;
                           } else {
                              if (precalculatedBaseHeight == -1) {
                                 precalculatedBaseHeight = this.heightProvider.getBaseHeight(jPos.getX(), jPos.getZ(), Heightmap.WORLD_SURFACE_WG, random);
                              }

                              // Puts the child's connector height exactly at the sampled surface.
                              childBaseY = precalculatedBaseHeight - childJigsawY;
                           }

                           // Moves the child box so that its bottom sits at childBaseY, e.g.
                           // childMinY 64 and childBaseY 67 give a shift of 3.
                           int yShift = childBaseY - childMinY;
                           BoundingBox2 boundingBox3 = boundingBox2.moved(0, yShift, 0);
                           BlockPos blockPos4 = blockPos3.offsetBy(0, yShift, 0);
                           // Stretches the box upward to at least maxChildPoolSize + 1 blocks so
                           // that room above stays claimed, e.g. a reserve of 10 and a span of 6
                           // raise the top to minY + 11.
                           if (maxChildPoolSize > 0) {
                              int expandedHeight = Math.max(maxChildPoolSize + 1, boundingBox3.getMaxY() - boundingBox3.getMinY());
                              boundingBox3.includePos(new BlockPos(boundingBox3.getMinX(), boundingBox3.getMinY() + expandedHeight, boundingBox3.getMinZ()));
                           }

                           // Accept only when no part of the box, shrunk by a quarter block so
                           // that shared faces do not count, lies outside the free shape.
                           if (!RegionOps.overlaps(currentBounds.getValue(), RegionOps.fromBounds(BoundingBox.fromBlockPos(boundingBox3).deflate(0.25D)), BoolOp.ONLY_SECOND)) {
                              // Claims the full, unshrunk box by removing it from the free shape,
                              // so later siblings that use this holder cannot take the same space.
                              currentBounds.setValue(RegionOps.combine(currentBounds.getValue(), RegionOps.fromBounds(BoundingBox.fromBlockPos(boundingBox3)), BoolOp.ONLY_FIRST));
                              int anchorGroundLevel = anchor.groundLevel();
                              // A rigid child's ground level follows the anchor's, shifted by the
                              // connector offset; any other child keeps its own.
                              int childGroundLevel = isJigsaw2 ? anchorGroundLevel - junctionDelta : poolElement2.groundLevel();
                              BlockEntityObject structurePoolElement2 = this.layout.create(this.featureSource, poolElement2, blockPos4, childGroundLevel, rotation2, boundingBox3);
                              int junctionY;
                              // Junction height: a rigid anchor uses its real jigsaw Y, a rigid
                              // child uses its connector Y, and two terrain pieces use the surface
                              // plus half the offset.
                              if (isJigsaw) {
                                 junctionY = sectionMinY + relPosY;
                              } else if (isJigsaw2) {
                                 junctionY = childBaseY + childJigsawY;
                              } else {
                                 if (precalculatedBaseHeight == -1) {
                                    precalculatedBaseHeight = this.heightProvider.getBaseHeight(jPos.getX(), jPos.getZ(), Heightmap.WORLD_SURFACE_WG, random);
                                 }

                                 // Integer division truncates toward zero, so an offset of 5 adds
                                 // 2 and an offset of -5 adds -2.
                                 junctionY = precalculatedBaseHeight + junctionDelta / 2;
                              }

                              // Records the joint on both pieces, with the offset mirrored, each
                              // tagged with the other piece's shape type.
                              anchor.addSample(new SamplePoint(offsetPos.getX(), junctionY - relPosY + anchorGroundLevel, offsetPos.getZ(), junctionDelta, projection2));
                              structurePoolElement2.addSample(new SamplePoint(jPos.getX(), junctionY - childJigsawY + childGroundLevel, jPos.getZ(), -junctionDelta, projection));
                              this.pools.add(structurePoolElement2);
                              // The child is placed either way, but it is queued for its own
                              // jigsaws only while within maxDepth.
                              if (depth + 1 <= this.maxDepth) {
                                 this.pending.addLast(new PackedPosition(structurePoolElement2, currentBounds, minY, depth + 1));
                              }
                              // One child per jigsaw; go on with the anchor's next jigsaw
                              continue iterateJigsawSides;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Places a structure standing at pos, whose ground SurfacePlacer has already found, into the
    * start's pieces. The caller names no pool or template, so what stands there is the plain
    * one-piece room FeaturePiece, facing a random way; the template manager is not read.
    */
   public static void placeAt(StructureManager manager, HandlerLookup pieces, Random random, BlockPos pos) {
      pieces.dispatch(new FeaturePiece(random, pos));
   }
}
