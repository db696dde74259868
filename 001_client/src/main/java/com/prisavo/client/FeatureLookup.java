/*
 * Reads and writes the structure starts and references stored in the chunks of one level, with
 * world options deciding whether features generate at all. streamFeatures follows a chunk's
 * reference list to the chunks that hold the starts. findFirstMatching narrows that stream to the
 * start whose box or pieces contain a block. A lookup is bound to one level, and forSource rebinds
 * it to a generation region of that same level.
 */
package com.prisavo.client;

import com.mojang.datafixers.DataFixUtils;

import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class FeatureLookup {
   private final WorldAccessor2 level;
   private final WorldOptions featureSet;

   public FeatureLookup(WorldAccessor2 accessor2, WorldOptions featureSet) {
      this.level = accessor2;
      this.featureSet = featureSet;
   }

   public FeatureLookup forSource(WorldGenRegion region) {
      // Object identity check: a region whose level is a different object is rejected with
      // IllegalStateException.
      if (region.getLevel() != this.level) {
         throw new IllegalStateException("Using invalid feature manager (source level: " + region.getLevel() + ", region: " + region);
      } else {
         return new FeatureLookup(region, this.featureSet);
      }
   }

   public Stream<StructureStart> streamFeatures(PackedSectionPos section, Feature3 feature) {
      // The reference chunk is loaded at structureReferences status, while each referenced start
      // chunk is loaded at structureStarts. Starts that are null or have no children are dropped.
      return this.level.getChunk(section.getX2(), section.getZ2(), ChunkStatus.structureReferences).getPositions(feature).stream().map((packed) -> {
         return PackedSectionPos.fromChunkPos(new ColumnPos(packed), this.level.getMinSection());
      }).map((packed) -> {
         return this.findFeature(packed, feature, this.level.getChunk(packed.getX2(), packed.getZ2(), ChunkStatus.structureStarts));
      }).filter((start) -> {
         return start != null && start.hasChildren();
      });
   }

   @Nullable
   public StructureStart findFeature(PackedSectionPos section, Feature3 feature, ChunkStorage chunk) {
      return chunk.getEntry(feature);
   }

   public StructureStart findFirstMatching(BlockPos pos, boolean checkChildren, Feature3 feature) {
      // With checkChildren, a start matches only if one of its pieces' boxes holds pos; otherwise
      // the start's whole box is tested. No match yields StructureStart.EMPTY rather than null.
      return (StructureStart) DataFixUtils.orElse(this.streamFeatures(PackedSectionPos.fromBlockPos(pos), feature).filter((start) -> {
         return checkChildren ? start.getChildren().stream().anyMatch((piece) -> {
            return piece.getBoundingBox().isInside(pos);
         }) : start.getBoundingBox().isInside(pos);
      }).findFirst(), StructureStart.EMPTY);
   }

   /** The start of the kind standing at pos, under the name the mobs ask by; as findFirstMatching. */
   public StructureStart getStructureAt(BlockPos pos, boolean checkChildren, Feature3 feature) {
      return this.findFirstMatching(pos, checkChildren, feature);
   }

   public void insertFeature(PackedSectionPos section, Feature3 feature, StructureStart start, ChunkStorage chunk) {
      chunk.setEntry(feature, start);
   }

   public void updateFeature(PackedSectionPos section, Feature3 feature, long packed, ChunkStorage chunk) {
      chunk.setPosition(feature, packed);
   }

   public boolean hasFeatures() {
      return this.featureSet.isGenerateFeatures();
   }
}
