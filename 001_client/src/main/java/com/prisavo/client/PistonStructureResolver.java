/*
 * Works out which blocks a piston would move or break from its position, its facing and whether it
 * extends. resolve resets and fills two lists: toMove, in the order blocks are added and
 * reordered, and toDestroy. It does this through addBlock, which follows the pushed line forward
 * and sticky chains backward, while checkSideBlocks pulls in neighbours glued to slime or honey;
 * the two call each other recursively. Read getToMove and getToDestroy only after resolve returns
 * true.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class PistonStructureResolver {
   private final Direction3 moveDirection;
   private final BlockPos startPos;
   private final Level level;
   private final List<BlockPos> toDestroy = Lists.newArrayList();
   private final Direction3 facing;
   private final boolean extending;
   private final List<BlockPos> toMove = Lists.newArrayList();
   public static final int maxBlocks = 12;
   private final BlockPos pistonPos;

   /**
    * When retracting, blocks move against the facing and the search starts two blocks out; when
    * extending, it starts at the adjacent block.
    */
   public PistonStructureResolver(Level world, BlockPos pos, Direction3 direction, boolean extending) {
      this.level = world;
      this.pistonPos = pos;
      this.facing = direction;
      this.extending = extending;
      if (extending) {
         this.moveDirection = direction;
         this.startPos = pos.offset(direction);
      } else {
         this.moveDirection = direction.getOpposite();
         this.startPos = pos.offsetInDirection(direction, 2);
      }

   }

   public boolean resolve() {
      this.toMove.clear();
      this.toDestroy.clear();
      BlockState blockState = this.level.getState(this.startPos);
      if (!PistonBlock.isMovable(blockState, this.level, this.startPos, this.moveDirection, false, this.facing)) {
         // A block that cannot move can still be broken by an extending push when its push
         // reaction is DESTROY; otherwise the whole move fails.
         if (this.extending && blockState.getPushReaction() == PushBehavior.DESTROY) {
            this.toDestroy.add(this.startPos);
            return true;
         } else {
            return false;
         }
      } else if (!this.addBlock(this.startPos, this.moveDirection)) {
         return false;
      } else {
         // The loop reads size() on each pass because checkSideBlocks may append more blocks, and
         // those are then checked too.
         for(int i = 0; i < this.toMove.size(); ++i) {
            BlockPos blockPos = this.toMove.get(i);
            if (isStickyState(this.level.getState(blockPos)) && !this.checkSideBlocks(blockPos)) {
               return false;
            }
         }

         return true;
      }
   }

   private static boolean isStickyState(BlockState state) {
      return state.is(Blocks2.SLIME_BLOCK) || state.is(Blocks2.HONEY_BLOCK);
   }

   /**
    * Slime and honey never stick to each other, in either order; any other pair sticks when at
    * least one of the two is sticky.
    */
   private static boolean canStickTogether(BlockState one, BlockState two) {
      if (one.is(Blocks2.HONEY_BLOCK) && two.is(Blocks2.SLIME_BLOCK)) {
         return false;
      } else if (one.is(Blocks2.SLIME_BLOCK) && two.is(Blocks2.HONEY_BLOCK)) {
         return false;
      } else {
         return isStickyState(one) || isStickyState(two);
      }
   }

   /**
    * Returns true when the position needs nothing more (air, an immovable block, the piston
    * itself, or a block already listed). Returns false only when the move must fail, such as
    * exceeding 12 blocks, which matches maxBlocks.
    */
   private boolean addBlock(BlockPos startPos, Direction3 originalDir) {
      BlockState blockState = this.level.getState(startPos);
      if (blockState.isAir()) {
         return true;
      } else if (!PistonBlock.isMovable(blockState, this.level, startPos, this.moveDirection, false, originalDir)) {
         return true;
      } else if (startPos.equals(this.pistonPos)) {
         return true;
      } else if (this.toMove.contains(startPos)) {
         return true;
      } else {
         // stickyLikes counts the start block plus each sticky-chain member found behind it.
         int stickyLikes = 1;
         if (stickyLikes + this.toMove.size() > 12) {
            return false;
         } else {
            // Collect the sticky chain trailing behind the block
            BlockState blockToCheck = blockState;
            while(isStickyState(blockToCheck)) {
               BlockPos toCheck = startPos.offsetInDirection(this.moveDirection.getOpposite(), stickyLikes);
               BlockState furthestState = blockToCheck;
               blockToCheck = this.level.getState(toCheck);
               if (blockToCheck.isAir() || !canStickTogether(furthestState, blockToCheck) || !PistonBlock.isMovable(blockToCheck, this.level, toCheck, this.moveDirection, false, this.moveDirection.getOpposite()) || toCheck.equals(this.pistonPos)) {
                  break;
               }

               ++stickyLikes;
               if (stickyLikes + this.toMove.size() > 12) {
                  return false;
               }
            }

            int amountMoving = 0;

            int i;
            // Adds the chain farthest-behind first, so with one slime block behind the start the
            // list gains that block and then startPos; amountMoving counts every block this call
            // adds.
            for(i = stickyLikes - 1; i >= 0; --i) {
               this.toMove.add(startPos.offsetInDirection(this.moveDirection.getOpposite(), i));
               ++amountMoving;
            }

            i = 1;
            BlockPos furthestMember = startPos;

            // Walks forward from startPos, i steps at a time, because furthestMember is reset to
            // startPos each pass; a block ahead that is already in toMove means this run joins an
            // earlier one.
            while(true) {
               BlockPos infrontOfFurthestMember = furthestMember.offsetInDirection(this.moveDirection, i);
               int index = this.toMove.indexOf(infrontOfFurthestMember);
               int k;
               BlockPos movedBlock;
               if (index > -1) {
                  // The new blocks are placed ahead of that earlier block, and then every sticky
                  // block in toMove through position index + amountMoving has its side neighbours
                  // checked.
                  this.reorderBlocks(amountMoving, index);

                  for(k = 0; k <= index + amountMoving; ++k) {
                     movedBlock = this.toMove.get(k);
                     if (isStickyState(this.level.getState(movedBlock)) && !this.checkSideBlocks(movedBlock)) {
                        return false;
                     }
                  }

                  return true;
               }

               blockState = this.level.getState(infrontOfFurthestMember);
               if (blockState.isAir()) {
                  return true;
               }

               // An immovable block or the piston itself in front blocks the whole push, whereas
               // in the backward chain it only ends the chain. A DESTROY block in front is broken
               // instead and ends the line successfully.
               if (!PistonBlock.isMovable(blockState, this.level, infrontOfFurthestMember, this.moveDirection, true, this.moveDirection) || infrontOfFurthestMember.equals(this.pistonPos)) {
                  return false;
               }

               if (blockState.getPushReaction() == PushBehavior.DESTROY) {
                  this.toDestroy.add(infrontOfFurthestMember);
                  return true;
               }

               if (this.toMove.size() >= 12) {
                  return false;
               }

               ++amountMoving;
               this.toMove.add(infrontOfFurthestMember);
               ++i;
               furthestMember = startPos;
            }
         }
      }
   }

   // Moves the last size entries to the given index
   private void reorderBlocks(int size, int index) {
      // Example: toMove [A, B, C, D, E] with size 2 and index 1 becomes [A, D, E, B, C].
      List<BlockPos> newList = Lists.newArrayList();
      List<BlockPos> opposite = Lists.newArrayList();
      List<BlockPos> correctOrder = Lists.newArrayList();
      newList.addAll(this.toMove.subList(0, index));
      opposite.addAll(this.toMove.subList(this.toMove.size() - size, this.toMove.size()));
      correctOrder.addAll(this.toMove.subList(index, this.toMove.size() - size));
      this.toMove.clear();
      this.toMove.addAll(newList);
      this.toMove.addAll(opposite);
      this.toMove.addAll(correctOrder);
   }

   private boolean checkSideBlocks(BlockPos pos) {
      BlockState blockState = this.level.getState(pos);
      Direction3[] directions = Direction3.values();
      int length = directions.length;

      for(int i = 0; i < length; ++i) {
         Direction3 direction = directions[i];
         // Only directions off the movement axis are checked; a neighbour that sticks is added
         // with that direction passed to isMovable as the original direction.
         if (direction.getAxis() != this.moveDirection.getAxis()) {
            BlockPos blockPos2 = pos.offset(direction);
            BlockState blockState2 = this.level.getState(blockPos2);
            if (canStickTogether(blockState2, blockState) && !this.addBlock(blockPos2, direction)) {
               return false;
            }
         }
      }

      return true;
   }

   public Direction3 getMoveDirection() {
      return this.moveDirection;
   }

   /**
    * Returns the live list, which the next resolve clears and refills.
    */
   public List<BlockPos> getToMove() {
      return this.toMove;
   }

   public List<BlockPos> getToDestroy() {
      return this.toDestroy;
   }
}
