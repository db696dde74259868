/*
 * Structure piece with a fixed width, height and depth that can drop itself onto the terrain.
 * horizontalPosition is -1 until a ground height is found and then holds the averaged surface
 * height. It is saved with the sizes as "HPos", so a loaded piece that was already placed is not
 * moved again.
 */
package com.prisavo.client;

public abstract class SizedStructurePiece extends StructurePiece {
   public final int width;
   public final int height;
   public final int depth;
   /**
    * computeGroundLevel treats any value of 0 or more as already placed.
    */
   public int horizontalPosition = -1;

   public SizedStructurePiece(StructurePieceType structurePieceType, int x, int y, int z, int width, int height, int depth, Direction3 direction) {
      super(structurePieceType, 0, StructurePiece.makeBoundingBox(x, y, z, direction, width, height, depth));
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.setDirection(direction);
   }

   public SizedStructurePiece(StructurePieceType structurePieceType, CompoundTag compoundTag) {
      super(structurePieceType, compoundTag);
      this.width = compoundTag.getInt("Width");
      this.height = compoundTag.getInt("Height");
      this.depth = compoundTag.getInt("Depth");
      this.horizontalPosition = compoundTag.getInt("HPos");
   }

   @Override
   public void addAdditionalData(ServerLevel tag, CompoundTag pStructurePieceTagCompoundTag) {
      pStructurePieceTagCompoundTag.putInt("Width", this.width);
      pStructurePieceTagCompoundTag.putInt("Height", this.height);
      pStructurePieceTagCompoundTag.putInt("Depth", this.depth);
      pStructurePieceTagCompoundTag.putInt("HPos", this.horizontalPosition);
   }

   /**
    * Averages world-surface heights over the piece's columns that fall inside the given box, then
    * shifts the piece vertically so its bottom sits at that average plus the last argument.
    * Example: surfaces 64, 66 and 67 give 197 / 3 = 65 by integer division; with minY 60 and an
    * offset of -1, the box moves up by 65 - 60 - 1 = 4.
    */
   public boolean computeGroundLevel(WorldAccessor2 structureWorldAccess, BoundingBox2 pStructureBoundingBoxBoundingBox, int boundingbox) {
      if (this.horizontalPosition >= 0) {
         return true;
      } else {
         int totalY = 0;
         int count = 0;
         MutableVec3 pos = new MutableVec3();

         for(int z = this.boundingBox.getMinZ(); z <= this.boundingBox.getMaxZ(); ++z) {
            for(int x = this.boundingBox.getMinX(); x <= this.boundingBox.getMaxX(); ++x) {
               // Each column is probed at y 64, so a box that does not span y 64 counts no column
               // at all.
               pos.setComponents(x, 64, z);
               if (pStructureBoundingBoxBoundingBox.isInside(pos)) {
                  BlockPos surfacePos = structureWorldAccess.findNearestPoi(Heightmap.WORLD_SURFACE_WG, pos);
                  totalY += surfacePos.getY();
                  ++count;
               }
            }
         }

         // With no column inside the box, horizontalPosition stays -1, so a later call can try
         // again.
         if (count == 0) {
            return false;
         } else {
            this.horizontalPosition = totalY / count;
            this.boundingBox.move(0, this.horizontalPosition - this.boundingBox.getMinY() + boundingbox, 0);
            return true;
         }
      }
   }
}
