/*
 * Block entity for a block carried by a piston. It keeps the moved state, facing, whether the move
 * extends, whether it is the piston's own head (source), and two progress values. tickPiston adds
 * half a block of progress per tick, pushing touching entities and, for honey, entities riding on
 * top; at full progress it puts the final block in place. Render offsets and the collision shape
 * come from easeProgress applied to progress. A thread-local direction marks entity moves caused
 * by a piston, so getRenderShape can leave the moving part out for them.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public final class MovingPistonEntity extends BlockEntity {
   private boolean source;
   private static final double minProgressStep = 0.01;
   /**
    * On the client this counts ticks after full progress, and removal waits until it reaches 5;
    * the server removes at once.
    */
   private int ticksRemaining;
   /**
    * progress holds the previous tick's value and lastProgress the current one: tickPiston copies
    * lastProgress into progress before advancing lastProgress.
    */
   private float progress;
   private BlockState movedBlockState;
   public static final double pushOffset = 0.51;
   private long packedPos;
   /**
    * Holds a direction only while moveEntity runs on this thread, and null otherwise.
    */
   private static final ThreadLocal currentMovingEntity = ThreadLocal.withInitial(() -> null);
   private Direction3 facing;
   private static final int flagCount = 2;
   private boolean extending;
   private float lastProgress;

   @Override
   public CompoundTag getUpdateTag() {
      return saveAdditional(new CompoundTag());
   }
   /**
    * Converts linear progress into an offset from this block along facing: extending runs from -1
    * to 0 and retracting from 1 to 0, so both end at 0. Example: 0.25 gives -0.75 when extending
    * and 0.75 when retracting.
    */
   private float easeProgress(float linear) {
      if (extending) {
         return linear - 1.0F;
      }
      return 1.0F - linear;
   }


   public boolean isSource() {
      return source;
   }

   public Direction3 getMovementFacing() {
      if (extending) {
         return facing;
      }
      return facing.getOpposite();
   }

   
   public MovingPistonEntity(BlockPos pos, BlockState state) {
      super(BlockEntityType.PISTON, pos, state);
   }
   /**
    * direction is only published to the thread-local, while the entity moves amount blocks along
    * facing; pushStuckEntities passes the opposite of direction as facing.
    */
   private static void moveEntity(Direction3 direction, Entity entity, double amount, Direction3 facing) {
      currentMovingEntity.set(direction);
      entity.move(MoverType.PISTON, new Vector3(amount * facing.getStepX(), amount * facing.getStepY(), amount * facing.getStepZ()));
      currentMovingEntity.set(null);
   }

   @Override
   public void loadAdditional(CompoundTag tag) {
      super.loadAdditional(tag);
      movedBlockState = NbtUtils.readBlockState(tag.getCompound("blockState"));
      facing = Direction3.from3DDataValue(tag.getInt("facing"));
      lastProgress = tag.getFloat("progress");
      progress = lastProgress;
      extending = tag.getBoolean("extending");
      source = tag.getBoolean("source");
   }

   @Override
   public CompoundTag saveAdditional(CompoundTag tag) {
      super.saveAdditional(tag);
      tag.put("blockState", NbtUtils.writeBlockState(movedBlockState));
      tag.putInt("facing", facing.get3DDataValue());
      tag.putFloat("progress", progress);
      tag.putBoolean("extending", extending);
      tag.putBoolean("source", source);
      return tag;
   }

   /**
    * Offset on the y axis at a partial tick; getOffsetX and getOffsetZ do the same for their axes,
    * and a facing with no step on an axis gives 0 there.
    */
   public float getOffsetY(float progress) {
      return facing.getStepY() * easeProgress(getProgress(progress));
   }
   /**
    * Moves a block-local box into world space at the current offset; it uses facing rather than
    * the movement facing because easeProgress already flips the sign when retracting.
    */
   private static BoundingBox getMovingBox(BlockPos pos, BoundingBox box, MovingPistonEntity piston) {
      double offset = piston.easeProgress(piston.lastProgress);
      return box.move((double)pos.getX() + offset * (double)piston.facing.getStepX(), (double)pos.getY() + offset * (double)piston.facing.getStepY(), (double)pos.getZ() + offset * (double)piston.facing.getStepZ());
   }
   /**
    * A retracting head keeps the collision of the moved state with EXTENDED set to true; otherwise
    * the part that stays still is empty.
    */
   public VoxelShape getRenderShape(BestPathSearch level, BlockPos pos) {
      VoxelShape shape;
      if (!extending && source) {
         shape =  movedBlockState.withProperty(PistonBlock.EXTENDED, true).getCollisionShape(level, pos);
      } else {
         shape = RegionOps.zero();
      }

      Direction3 direction = (Direction3) currentMovingEntity.get();
      // While the move is unfinished, an entity being pushed in the movement direction sees only
      // the part that stays still, so the moving part cannot block its own push.
      if (lastProgress < 1.0 && direction == getMovementFacing()) {
         return shape;
      }
      BlockState blockstate;
      if (isSource()) {
         // Because < binds before !=, SHORT is true while extending with lastProgress up to 0.75
         // and while retracting with lastProgress above 0.75; for example, extending at 0.5 gives
         // a short head.
         blockstate = Blocks2.PISTON_HEAD.defaultBlockState().withProperty(PistonHeadProperties.FACING, facing).withProperty(PistonHeadProperties.SHORT, extending != 1.0F - lastProgress < 0.25F);
      } else {
         blockstate = movedBlockState;
      }
      float f = easeProgress(lastProgress);
      double d0 = (double)((float)facing.getStepX() * f);
      double d1 = (double)((float)facing.getStepY() * f);
      double d2 = (double)((float)facing.getStepZ() * f);
      return RegionOps.union(shape, blockstate.getCollisionShape(level, pos).offset(d0, d1, d2));
   }
   public MovingPistonEntity(BlockPos pos, BlockState state, BlockState movedState, Direction3 facing, boolean extending, boolean source) {
      this(pos, state);
      movedBlockState = movedState;
      this.facing = facing;
      this.extending = extending;
      this.source = source;
   }
   /**
    * For an entity still overlapping the block at pos, it measures how far the entity must move
    * against direction to clear the block, once with its whole box and once with only the
    * overlapping part. Only when the two agree within 0.01 is the entity moved against direction,
    * by at most amount plus 0.01.
    */
   private static void pushStuckEntities(BlockPos pos, Entity entity, Direction3 direction, double amount) {
      BoundingBox bb1 = entity.getBoundingBox();
      BoundingBox bb2 = RegionOps.one().getBounds().offsetBy(pos);
      if (bb1.intersectsBox(bb2)) {
         Direction3 opposite = direction.getOpposite();
         double amount1 = getMaxMovement(bb2, opposite, bb1) + 0.01;
         double amount2 = getMaxMovement(bb2, opposite, bb1.intersect(bb2)) + 0.01;
         if (Math.abs(amount1 - amount2) < 0.01) {
            double finalAmount = Math.min(amount1, amount) + 0.01;
            moveEntity(direction, entity, finalAmount, opposite);
         }
      }
   }

   /**
    * A retracting head that carries a piston state is shown as a piston head: SHORT once
    * lastProgress passes 0.25, sticky when the moved state is SLIME_BLOCK, and facing taken from
    * the moved state.
    */
   private BlockState getMovedState() {
      if (!isExtending() && isSource() && movedBlockState.getBehaviour() instanceof PistonBlock) {
          return Blocks2.PISTON_HEAD.defaultBlockState().withProperty(PistonHeadProperties.SHORT, lastProgress > 0.25F).withProperty(PistonHeadProperties.TYPE, movedBlockState.isBehaviour(Blocks2.SLIME_BLOCK) ? PistonType.STICKY : PistonType.DEFAULT).withProperty(PistonHeadProperties.FACING, (Direction3) movedBlockState.getValue(PistonBlock.FACING));
      }
      return movedBlockState;
   }

   public BlockState getBlockState() {
      return movedBlockState;
   }

   /**
    * Ends the move at once when progress is below 1, or always on the client. It sets both values
    * to 1 and removes this entity; if the position still holds a moving piston, it places air for
    * a source head or else the neighbour-updated moved state, then notifies that position.
    */
   public void tickMovement() {
      if (level != null && (progress < 1.0F || level.isClientSide)) {
         lastProgress = 1.0F;
         progress = lastProgress;
         level.removeBlockEntity(pos);
         setRemoved();
         if (level.getState(pos).isBehaviour(Blocks2.MOVING_PISTON)) {
             BlockState state;
             if (source) {
                 state = Blocks2.AIR.defaultBlockState();
             } else {
                 state = CustomBlock.updateFromNeighbours(movedBlockState, level, pos);
             }
              level.setBlock(pos, state, 3);
              level.neighborChanged(pos, state.getBehaviour(), pos);
         }
      }
   }


   /**
    * Only the x and z of the entity's position are tested against the box; entities that are not
    * pushable, or whose push reaction is not NORMAL, are excluded.
    */
   private static boolean isEntityInBox(BoundingBox box, Entity entity) {
      if (entity.getPushReaction() == PushBehavior.NORMAL && entity.isPushable()) {
         if (entity.getX() >= box.minX && entity.getX() <= box.maxX) {
            if (entity.getZ() >= box.minZ && entity.getZ() <= box.maxZ) {
               return true;
            }
         }
      }
      return false;
   }
   public static void tickPiston(Level level, BlockPos pos, BlockState state, MovingPistonEntity piston) {
      piston.packedPos = level.getSeed();
      piston.progress = piston.lastProgress;
      if (piston.progress >= 1.0F) {
         // Once progress is complete, the server removes the entity on the first such tick, while
         // the client waits five more ticks by counting ticksRemaining.
         if (!level.isClientSide || piston.ticksRemaining >= 5) {
            level.removeBlockEntity(pos);
            piston.setRemoved();
            if (piston.movedBlockState != null && level.getState(pos).isBehaviour(Blocks2.MOVING_PISTON)) {

               // The final state is recomputed from its neighbours. A result that reports no
               // occlusion is handled by placing the raw moved state and then updating neighbours
               // toward the recomputed one.
               state = CustomBlock.updateFromNeighbours(piston.movedBlockState, level, pos);
                if (state.isNoOcclusion()) {
                   level.setBlock(pos, piston.movedBlockState, 84);
                   CustomBlock.updateNeighbours(piston.movedBlockState, state, level, pos, 3);
                } else {
                  if (state.hasProperty(BlockStateProperties.WATERLOGGED) && (Boolean) state.getValue(BlockStateProperties.WATERLOGGED)) {
                      state = state.withProperty(BlockStateProperties.WATERLOGGED, false);
                  }
  
                   level.setBlock(pos, state, 67);
                   level.neighborChanged(pos, state.getBehaviour(), pos);
                }
            }

         } else {
            piston.ticksRemaining++;
         }
      } else {
         // Each tick adds 0.5, so a move finishes in two ticks. Both entity passes read the old
         // lastProgress to position their boxes and use the difference to the new value as their
         // step, so lastProgress changes only after them and is then clamped to 1.
         float fzProgress = piston.lastProgress + 0.5F;
         moveCollidedEntities(level, pos, fzProgress, piston);
         moveEntitiesInBox(level, pos, fzProgress, piston);
         piston.lastProgress = fzProgress;
         if (piston.lastProgress >= 1.0F) {
            piston.lastProgress = 1.0F;
         }
      }
   }
   private static void moveEntitiesInBox(Level level, BlockPos pos, float progress, MovingPistonEntity piston) {
      Direction3 direction;
      // Only honey blocks moving horizontally carry entities on top; the scanned box runs from the
      // top of the moved block's shape to just above 1.5 over its base.
      if (piston.isSticky()  && ((direction = piston.getMovementFacing()).getAxis().isHorizontal())) {
         double d0 = piston.movedBlockState.getRenderShape(level, pos).max(Axis.Y);
         BoundingBox axisalignedbb = getMovingBox(pos, new BoundingBox(0.0, d0, 0.0, 1.0, 1.5000000999999998, 1.0), piston);
         double d1 = progress - piston.lastProgress;
         for (Entity entity : level.getEntitiesInBox(null, axisalignedbb, (Predicate<Entity>) candidate -> isEntityInBox(axisalignedbb, candidate))) {
            moveEntity(direction, entity, d1, direction);
         }
      }
   }
   public float getProgress(float progress) {
      if (progress > 1.0F) {
         progress = 1.0F;
      }

      return MathUtils.lerpFloat(progress, this.progress, this.lastProgress);
   }
   public float getOffsetZ(float progress) {
      return facing.getStepZ() * easeProgress(getProgress(progress));
   }
   private boolean isSticky() {
      return movedBlockState.isBehaviour(Blocks2.HONEY_BLOCK);
   }
   /**
    * Sweeps the moving shape forward by this tick's step d0 and collects the entities in the swept
    * region; entities whose push reaction is IGNORE are left alone.
    */
   private static void moveCollidedEntities(Level level, BlockPos pos, float progress, MovingPistonEntity piston) {
      VoxelShape stateShape;
      Direction3 direction = piston.getMovementFacing();
      double d0 = progress - piston.lastProgress;
      if ((stateShape = piston.getMovedState().getRenderShape(level, pos)).isEmpty()) {
         return;
      }
      BoundingBox bb1 = getMovingBox(pos, stateShape.getBounds(), piston);
      List entities = level.getEntitiesAround(null, AabbExpander.expandFace(bb1, direction, d0).union(bb1));
      if (!entities.isEmpty()) {
         List boxes = stateShape.toBoundingBoxList();
         boolean bouncy = piston.movedBlockState.isBehaviour(Blocks2.BOUNCY_BLOCK);
         for (Entity entity : (List<Entity>)entities) {
            Entity target;
            if ((target = entity).getPushReaction() == PushBehavior.IGNORE) continue;
            // A bouncy block, server-side players excepted, replaces the entity's velocity on the
            // movement axis with that axis step, plus or minus 1, and keeps the other two
            // components.
            if (bouncy) {
               if (entity instanceof ServerSidePlayer) continue;
               Vector3 motion = entity.getDeltaMovement();
               double x = motion.x;
                double y = motion.y;
                double z = motion.z;
                switch (direction.getAxis()) {
                  case X -> x = direction.getStepX();
                  case Y -> y = direction.getStepY();
                  case Z -> z = direction.getStepZ();
              }
               entity.setDeltaMovement(x, y, z);
           }
                double maxMvmt = 0.0;

                // Finds the deepest overlap among the shape's boxes, each swept by d0; the search
                // stops once an overlap reaches d0, since the move is capped at d0 anyway.
                for (Iterator iterator1 = boxes.iterator(); iterator1.hasNext(); ) {
                     BoundingBox box = (BoundingBox)iterator1.next();
                     bb1 = getMovingBox(pos, box, piston);
                     BoundingBox bb2 = AabbExpander.expandFace(bb1, direction, d0);
                     BoundingBox entityAABB = target.getBoundingBox();
                     if (bb2.intersectsBox(entityAABB)) {
                        maxMvmt = Math.max(maxMvmt, getMaxMovement(bb2, direction, entityAABB));
                        if (maxMvmt >= d0) break;
                     }
                  }
                 if (maxMvmt > 0.0) {
                   // The extra 0.01 leaves the entity just clear of the moving face; a retracting
                   // head also drags along entities still overlapping its block.
                   moveEntity(direction, target, Math.min(maxMvmt, d0) + 0.01, direction);
                   if (!piston.extending && piston.source) {
                       pushStuckEntities(pos, target, direction, d0);
                   }
               }
       }
   }
 }

   
   public boolean isExtending() {
      return extending;
   }
   /**
    * Gives how far the entity box reaches past the piston face along direction, which is how far
    * the entity must move to clear it; the default branch covers UP. Example: EAST with piston
    * maxX 5.6 and entity minX 5.2 gives 0.4.
    */
   private static double getMaxMovement(BoundingBox pistonBounds, Direction3 direction, BoundingBox entityBounds) {
        return switch (direction) {
           case EAST -> pistonBounds.maxX - entityBounds.minX;
           case SOUTH -> pistonBounds.maxZ - entityBounds.minZ;
           case NORTH -> entityBounds.maxZ - pistonBounds.minZ;
           case WEST -> entityBounds.maxX - pistonBounds.minX;
           case DOWN -> entityBounds.maxY - pistonBounds.minY;
           default -> pistonBounds.maxY - entityBounds.minY;
       };
   }
   public float getOffsetX(float progress) {
      return facing.getStepX() * easeProgress(getProgress(progress));
   }
   public long getPackedPos() {
      return packedPos;
   }
   public Direction3 getFacing() {
      return facing;
   }
}
