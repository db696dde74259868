/*
 * Declares block, fluid and block-entity lookups by position, and builds grid queries on top of
 * them as default methods. searchPath walks every block cell a segment passes through, in order.
 * At each cell it calls a hit function and stops at the first non-null result; if none hits, it
 * calls a miss function. findReachablePath and findBestPath both use this walk: one tests block
 * states against a filter, the other clips block and fluid shapes. The remaining helpers read a
 * block's light emission, or a surface height taken from collision shapes.
 */
package com.prisavo.client;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public interface BestPathSearch extends SegmentRange {
   FluidState getSnapshot(BlockPos pos);

   BlockState getState(BlockPos pos);

   @Nullable
   BlockEntity findEntry(BlockPos pos);

   /**
    * These default getters only forward to the abstract getState, getSnapshot and findEntry, so
    * implementors supply just those three.
    */
   default BlockState getBlockState(BlockPos pos) {
      return this.getState(pos);
   }

   default FluidState getFluidState(BlockPos pos) {
      return this.getSnapshot(pos);
   }

   @Nullable
   default BlockEntity getBlockEntity(BlockPos pos) {
      return this.findEntry(pos);
   }

   default Stream<BlockState> streamStates(BoundingBox box) {
      return BlockPos.boxStream(box).map(this::getState);
   }

   /**
    * Wraps the block entity only if its type is the same object as the one asked for. A null entry
    * or any other type gives an empty Optional.
    */
   default Optional getPoiTypeAt(BlockPos pos, BlockEntityType type) {
      BlockEntity entry = this.findEntry(pos);
      Object result;
      if (entry != null && entry.getType() == type) {
         result = Optional.of(entry);
      } else {
         result = Optional.empty();
      }

      return (Optional)result;
   }

   /**
    * The first cell whose state passes the context filter ends the walk. The hit carries the
    * target point and the target's block, with the face nearest to the source-minus-target vector.
    * If no cell passes, a miss is reported at the target.
    */
   default BlockHitResult findReachablePath(PredicatedPair context) {
      return (BlockHitResult)searchPath(context.getSource(), context.getTarget(), context, (BiFunction<PredicatedPair, BlockPos, BlockHitResult>)(ctx, pos) -> {
         BlockState state = this.getState(pos);
         Vector3 delta = ctx.getSource().subtract(ctx.getTarget());
         return ctx.getFilter().test(state) ? new BlockHitResult(ctx.getTarget(), Direction3.nearestFromDoubles(delta.x, delta.y, delta.z), new BlockPos(ctx.getTarget()), false) : null;
      }, (Function<PredicatedPair, BlockHitResult>)(ctx) -> {
         Vector3 delta = ctx.getSource().subtract(ctx.getTarget());
         return BlockHitResult.miss(ctx.getTarget(), Direction3.nearestFromDoubles(delta.x, delta.y, delta.z), new BlockPos(ctx.getTarget()));
      });
   }

   // Steps through the block grid from start to end and returns the first non-null result of hitFunction,
   // or the result of missFunction when the end is reached without a hit.
   static Object searchPath(Vector3 start, Vector3 end, Object context, BiFunction hitFunction, Function missFunction) {
      // If start and end are the same point there is nothing to walk, so the miss result is
      // returned at once.
      if (start.equals(end)) {
         return missFunction.apply(context);
      } else {
         double endX = MathUtils.lerp(-1.0E-7, end.x, start.x);
         double endY = MathUtils.lerp(-1.0E-7, end.y, start.y);
         double endZ = MathUtils.lerp(-1.0E-7, end.z, start.z);
         double startX = MathUtils.lerp(-1.0E-7, start.x, end.x);
         double startY = MathUtils.lerp(-1.0E-7, start.y, end.y);
         double startZ = MathUtils.lerp(-1.0E-7, start.z, end.z);
         // The cell holding the start is tested before any stepping, so a hit inside the starting
         // block is found.
         int blockX = MathUtils.floorToInt(startX);
         int blockY = MathUtils.floorToInt(startY);
         int blockZ = MathUtils.floorToInt(startZ);
         MutableVec3 cursor = new MutableVec3(blockX, blockY, blockZ);
         Object result = hitFunction.apply(context, cursor);
         if (result != null) {
            return result;
         } else {
            double deltaX = endX - startX;
            double deltaY = endY - startY;
            double deltaZ = endZ - startZ;
            int stepX = MathUtils.signum(deltaX);
            int stepY = MathUtils.signum(deltaY);
            int stepZ = MathUtils.signum(deltaZ);
            // Since step and delta share a sign, this is 1/|delta|: the share of the whole segment
            // needed to cross one cell on that axis. For deltaX = 4, stepLengthX = 0.25. An axis
            // with no movement gets MAX_VALUE, so it is never chosen.
            double stepLengthX = stepX == 0 ? Double.MAX_VALUE : (double)stepX / deltaX;
            double stepLengthY = stepY == 0 ? Double.MAX_VALUE : (double)stepY / deltaY;
            double stepLengthZ = stepZ == 0 ? Double.MAX_VALUE : (double)stepZ / deltaZ;
            // Gives the share of the segment at which the ray first crosses a cell boundary on
            // this axis. For startX = 2.3 moving in the positive direction with deltaX = 4, this
            // is (1 - 0.3) * 0.25 = 0.175.
            double progressX = stepLengthX * (stepX > 0 ? (double)1.0F - MathUtils.fract(startX) : MathUtils.fract(startX));
            double progressY = stepLengthY * (stepY > 0 ? (double)1.0F - MathUtils.fract(startY) : MathUtils.fract(startY));
            double progressZ = stepLengthZ * (stepZ > 0 ? (double)1.0F - MathUtils.fract(startZ) : MathUtils.fract(startZ));

            // Each round advances the axis whose next boundary comes soonest. On a tie, Y wins
            // over X and Z wins over the others. The loop stops once every axis's next crossing
            // lies past the segment's end (progress above 1).
            while(progressX <= (double)1.0F || progressY <= (double)1.0F || progressZ <= (double)1.0F) {
               if (progressX < progressY) {
                  if (progressX < progressZ) {
                     blockX += stepX;
                     progressX += stepLengthX;
                  } else {
                     blockZ += stepZ;
                     progressZ += stepLengthZ;
                  }
               } else if (progressY < progressZ) {
                  blockY += stepY;
                  progressY += stepLengthY;
               } else {
                  blockZ += stepZ;
                  progressZ += stepLengthZ;
               }

               // The same mutable cursor is passed on every call and changed in place, so a hit
               // function that keeps pos would see it move.
               result = hitFunction.apply(context, cursor.setComponents(blockX, blockY, blockZ));
               if (result != null) {
                  return result;
               }
            }

            return missFunction.apply(context);
         }
      }
   }

   /**
    * For each cell, clips both the block shape (through pickBetterPath) and the fluid shape
    * against the segment, and keeps whichever hit lies nearer the start. A tie goes to the block.
    * If both are null, null is returned and the walk goes on.
    */
   default BlockHitResult findBestPath(ScriptedEntryHolder context) {
      return (BlockHitResult)searchPath(context.getInputItem(), context.getOutputItem(), context, (BiFunction<ScriptedEntryHolder, BlockPos, BlockHitResult>)(ctx, pos) -> {
         BlockState state = this.getState(pos);
         FluidState snapshot = this.getSnapshot(pos);
         Vector3 from = ctx.getInputItem();
         Vector3 to = ctx.getOutputItem();
         BlockHitResult blockHit = this.pickBetterPath(from, to, pos, ctx.getInputShape(state, this, pos), state);
         BlockHitResult snapshotHit = ctx.getOutputShape(snapshot, this, pos).clip(from, to, pos);
         double blockDistance = blockHit == null ? Double.MAX_VALUE : ctx.getInputItem().distanceSquaredTo(blockHit.getPosition());
         double snapshotDistance = snapshotHit == null ? Double.MAX_VALUE : ctx.getInputItem().distanceSquaredTo(snapshotHit.getPosition());
         return blockDistance <= snapshotDistance ? blockHit : snapshotHit;
      }, (Function<ScriptedEntryHolder, BlockHitResult>)(ctx) -> {
         Vector3 delta = ctx.getInputItem().subtract(ctx.getOutputItem());
         return BlockHitResult.miss(ctx.getOutputItem(), Direction3.nearestFromDoubles(delta.x, delta.y, delta.z), new BlockPos(ctx.getOutputItem()));
      });
   }

   @Nullable
   default BlockHitResult pickBetterPath(Vector3 from, Vector3 to, BlockPos pos, VoxelShape shape, BlockState state) {
      BlockHitResult shapeHit = shape.clip(from, to, pos);
      if (shapeHit != null) {
         BlockHitResult interactionHit = state.getInteractionShape(this, pos).clip(from, to, pos);
         if (interactionHit != null) {
            double interactionDistance = interactionHit.getPosition().subtract(from).lengthSquared();
            double shapeDistance = shapeHit.getPosition().subtract(from).lengthSquared();
            if (interactionDistance < shapeDistance) {
               return shapeHit.withDirection(interactionHit.getDirection());
            }
         }
      }

      return shapeHit;
   }

   default int getWeight(BlockPos pos) {
      return this.getState(pos).getLightEmissionLevel();
   }

   /**
    * Gives the top of the block's collision shape. If the block is empty, it uses the shape of the
    * block below instead, read only when needed through the supplier.
    */
   default double getHeuristic(BlockPos pos) {
      VoxelShape shape = this.getState(pos).getCollisionShape(this, pos);
      return this.scoreOf(shape, () -> {
         BlockPos below = pos.down();
         return this.getState(below).getCollisionShape(this, below);
      });
   }

   /**
    * A non-empty shape returns its top, for example 0.5 for a half-height box. For an empty shape,
    * a block below whose top reaches 1 or more gives the part above 1, so a top of 1.5 returns
    * 0.5. Anything lower returns negative infinity.
    */
   default double scoreOf(VoxelShape shape, Supplier belowShape) {
      if (!shape.isEmpty()) {
         return shape.max(Axis.Y);
      }

      double belowTop = ((VoxelShape)belowShape.get()).max(Axis.Y);
      if (belowTop >= (double)1.0F) {
         return belowTop - (double)1.0F;
      }

      return Double.NEGATIVE_INFINITY;
   }

   default int getMaxDepth() {
      return 15;
   }
}
