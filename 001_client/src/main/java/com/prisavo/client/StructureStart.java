/*
 * A generated structure anchored at one chunk. It owns the pieces that generate adds, a lazily
 * cached union of their boxes, a reference count and a random seeded from the base seed and chunk
 * coordinates. Adding, moving, pruning or clearing pieces drops the cached box, so the next
 * getBoundingBox rebuilds it. save writes the pieces with their position and references, or only
 * the INVALID id when there are none. pruneChildren lets each piece touching a box process itself
 * and drops those that return false.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class StructureStart implements HandlerLookup {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Shared start with a null type, chunk position 0, 0 and zero references.
    */
   public static final StructureStart EMPTY = new InertEntity((Feature3)null, new ColumnPos(0, 0), 0, 0L);
   private final Feature3 type;
   public final List<StructurePiece> children = Lists.newArrayList();
   /**
    * Null means the box must be recomputed. Only changes made through this class's own methods
    * clear it; direct edits to the public children list do not.
    */
   @Nullable
   private BoundingBox2 boundingBox;
   private final ColumnPos chunkPos;
   private int references;
   public final ChunkRandom positionalRandom;

   public StructureStart(Feature3 type, ColumnPos pos, int references, long baseSeed) {
      this.type = type;
      this.chunkPos = pos;
      this.references = references;
      this.positionalRandom = new ChunkRandom();
      // The random is seeded once here from baseSeed and the position's blockX and blockZ.
      this.positionalRandom.mixSeed(baseSeed, pos.blockX, pos.blockZ);
   }

   public abstract void generate(RegistryLoader2 registryManager, ChunkGenerator chunkGenerator, StructureManager structureManager, ColumnPos chunkPos, Biome biome, DefaultedElements featureConfig, SegmentRange heightLimitView);

   /**
    * The box is computed on first use and then reused until a change clears it. With no pieces,
    * calculateBoundingBox throws IllegalStateException.
    */
   public final BoundingBox2 getBoundingBox() {
      if (this.boundingBox == null) {
         this.boundingBox = this.calculateBoundingBox();
      }

      return this.boundingBox;
   }

   public boolean containsPosition(BlockPos pos) {
      for(StructurePiece structurepiece : this.children) {
         if (structurepiece.getBoundingBox().isInside(pos)) {
            return true;
         }
      }

      return false;
   }

   @Nullable
   public static StructurePiece findIntersecting(List pieces, BoundingBox2 box) {
      for(StructurePiece structurepiece : (List<StructurePiece>) pieces) {
         if (structurepiece.getBoundingBox().intersects(box)) {
            return structurepiece;
         }
      }

      return null;
   }

   /**
    * With a limit of 1, canHaveMoreReferences is true only while references is 0.
    */
   public int getMaxReferences() {return 1;}

   @Override
   @Nullable
   public StructurePiece lookup(BoundingBox2 box) {return findIntersecting(this.children, box);}

   public boolean isEmpty() {return this.children.isEmpty();}

   public ColumnPos getChunkPos() {return this.chunkPos;}

   public BoundingBox2 calculateBoundingBox() {
      // Holds the children lock while the piece boxes are unioned; an empty list throws
      // IllegalStateException.
      synchronized(this.children) {return BoundingBox2.unionAll(this.children.stream().map(StructurePiece::getBoundingBox)::iterator).orElseThrow(() -> new IllegalStateException("Unable to calculate boundingbox without pieces"));}
   }

   /**
    * Shifts all pieces so the box's top lands on a target Y. The target is ySpan + max + 1, plus a
    * random amount in [0, gap) when it is below min - topY. Example: min 63, topY 10, ySpan 20 and
    * max 10 give 31, below 53, so the target falls in 31 to 52. With maxY 40 and a draw of 0, the
    * pieces move by -9.
    */
   public void moveInsideHeights(int min, int max, Random rand, int topY) {
      int i = min - topY;
      BoundingBox2 boundingbox = this.getBoundingBox();
      int j = boundingbox.getYSpan() + max + 1;
      if (j < i) {
         j += rand.nextInt(i - j);
      }

      int k = j - boundingbox.getMaxY();
      this.moveY(k);
   }

   /**
    * Shifts all pieces so the box's bottom lands in [min, max - ySpan]; when fewer than 2 spots
    * fit, the bottom goes to min. Example: min 10, max 50 and ySpan 20 give 21 spots, so the
    * bottom lands between 10 and 30.
    */
   public void moveInsideRandomly(Random rand, int min, int max) {
      BoundingBox2 boundingbox = this.getBoundingBox();
      int i = max - min + 1 - boundingbox.getYSpan();
      int j;
      if (i > 1) {
         j = min + rand.nextInt(i);
      } else {
         j = min;
      }

      int k = j - boundingbox.getMinY();
      this.moveY(k);
   }

   public boolean hasChildren() {return !this.children.isEmpty();}

   /** A start that was found: one that laid out pieces (EMPTY has none); as hasChildren, under the names the spawners ask by. */
   public boolean isValid() {return this.hasChildren();}

   public boolean isPresent() {return this.hasChildren();}

   /**
    * ChunkX and ChunkZ come from the chunkPos argument, not the stored position, and the id is the
    * registry key of the type.
    */
   public CompoundTag save(ServerLevel world, ColumnPos chunkPos) {
      CompoundTag compoundtag = new CompoundTag();
      if (!this.hasChildren()) {
         compoundtag.putString("id", INVALID_ID);
         return compoundtag;
      } else {
         compoundtag.putString("id", Registries.STRUCTURE_TYPE.getKey(this.getKey()).toString());
         compoundtag.putInt("ChunkX", chunkPos.blockX);
         compoundtag.putInt("ChunkZ", chunkPos.blockZ);
         compoundtag.putInt("references", this.references);
         ListTag listtag = new ListTag();

         // Pieces are serialized under the children lock.
         synchronized(this.children) {
            for(StructurePiece structurepiece : this.children) {
               listtag.add(structurepiece.saveToTag(world));
            }
         }

         compoundtag.put("Children", listtag);
         return compoundtag;
      }
   }

   private void invalidateBoundingBox() {this.boundingBox = null;}

   public List<StructurePiece> getChildren() {return this.children;}

   /** The pieces of the start; getChildren under the name the light sampler reads them by. */
   public List<StructurePiece> getPieces() {return this.getChildren();}

   @Override
   public void dispatch(StructurePiece piece) {
      this.children.add(piece);
      this.invalidateBoundingBox();
   }

   /** A piece generatePieces made, under the name the starts add their pieces by: as dispatch. */
   public void addPiece(StructurePiece piece) {this.dispatch(piece);}

   public BlockPos getChunkBounds() {return new BlockPos(this.chunkPos.localX(), 0, this.chunkPos.localZ());}

   public void moveY(int y) {
      for(StructurePiece structurepiece : this.children) {
         structurepiece.moveBoundingBox(0, y, 0);
      }

      this.invalidateBoundingBox();
   }

   /**
    * The reference position is the first piece's centre X and Z at its minimum Y, passed to every
    * piece. Only pieces whose box meets the given box are processed, and a false return removes
    * that piece and clears the cached box. An empty list does nothing.
    */
   public void pruneChildren(StreamSource chunkWorld, FeatureLookup featureLookup, ChunkGenerator chunkGenerator, Random random, BoundingBox2 boundingBox, ColumnPos chunkPos) {
      synchronized(this.children) {
         if (!this.children.isEmpty()) {
            BoundingBox2 boundingbox = this.children.get(0).boundingBox;
            BlockPos bp = boundingbox.getCenter();
            BlockPos bp2 = new BlockPos(bp.getX(), boundingbox.getMinY(), bp.getZ());
            Iterator<StructurePiece> iterator = this.children.iterator();

            while(iterator.hasNext()) {
               StructurePiece structurepiece = iterator.next();
               if (structurepiece.getBoundingBox().intersects(boundingBox) && !structurepiece.postProcessChunk(chunkWorld, featureLookup, chunkGenerator, random, boundingBox, chunkPos, bp2)) {
                  iterator.remove();
                  this.invalidateBoundingBox();
               }
            }

         }
      }
   }

   public Feature3 getKey() {return this.type;}

   public static final String INVALID_ID = "INVALID";

   /**
    * The limit comes from getMaxReferences, so a subclass that overrides it changes the limit;
    * incrementReferences itself has no cap.
    */
   public boolean canHaveMoreReferences() {return this.references < this.getMaxReferences();}

   public void incrementReferences() {++this.references;}

   public int getReferences() {return this.references;}

   /**
    * Clears only the pieces and the cached box; the type, position, references and random stay as
    * they are.
    */
   public void reset() {
      this.children.clear();
      this.invalidateBoundingBox();
   }
}
