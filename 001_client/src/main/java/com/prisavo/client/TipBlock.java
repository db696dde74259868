package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

/**
 * AGE runs 0..5. Only ages below 5 grow in tick, and age 5 counts as mature.
 */
public final class TipBlock extends CustomBlock {

   public static final int MAX_AGE = 5;
   private final ConnectingBlock block;
   public static final IntegerProperty AGE = BlockStateProperties.AGE_5;

   public TipBlock(ConnectingBlock connectingBlock, BehaviorBuilder props) {
      super(props);
      this.block = connectingBlock;
      this.setDefaultState(this.stateDefinition.any().withProperty(AGE, 0));
   }

   @Override
   public void spawnAfterBreak(Level level, BlockState state, BlockHitResult hit, AbstractProjectile projectile) {
      BlockPos pos = hit.getPos();
      // Only on the server, when the projectile can attack here and its owner matches TARGETS. The
      // block is destroyed with drops.
      if (!level.isClientSide && projectile.mayInteract(level, pos) && projectile.getOwner().getType().matchesFilter(EntityTypeCheck.TARGETS)) {
         level.destroyBlock(pos, true, projectile);
      }
   }

   @Override
   public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
      // True at once if the block below is the connecting block or air. Otherwise the block below
      // must be non-occluding, exactly one horizontal neighbour must be the connecting block, and
      // every other neighbour must be non-occluding.
      if (!(state = level.getState(pos.down())).is(this.block) && !state.is(Blocks2.AIR)) {
         if (!state.isNoOcclusion()) {
            return false;
         } else {
            boolean sameBlockFound = false;

            for (Direction3 direction : Direction2DSet.HORIZONTAL) {
               BlockState blockState2;
               if ((blockState2 = level.getState(pos.offset(direction))).is(this.block)) {
                  // A second connecting neighbour fails the check.
                  if (sameBlockFound) {
                     return false;
                  }

                  sameBlockFound = true;
               } else if (!blockState2.isNoOcclusion()) {
                  return false;
               }
            }

            return sameBlockFound;
         }
      } else {
         return true;
      }
   }

   public static void generate(WorldAccessor2 level, BlockPos pos, Random random, int maxDistance) {
      // Places the root, then grows from it with depth 0. Flag 2 is used for every placement in
      // this class.
      level.setBlock(pos, Blocks2.BRANCH_BLOCK.getStateWithConnections(level, pos), 2);
      growBranches(level, pos, random, pos, maxDistance, 0);
   }

   @Override
   public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
      if (!state.canSurvive(level, pos)) {
         level.removeBlock(pos, true);
      }
   }

   @Override
   public void createBlockStateDefinition(StateBuilder c) {
      c.add(AGE);
   }

   private void growTip(Level level, BlockPos pos, int age) {
      level.setBlock(pos, this.defaultBlockState().withProperty(AGE, age), 2);
      level.levelEvent(1033, pos, 0);
   }

   /**
    * Builds a column of 1..4 blocks (2..5 at the root) above pos. It then tries sideways branches
    * from the column top and recurses; the depth < 4 test caps recursion at five levels.
    */
   private static void growBranches(WorldAccessor2 level, BlockPos pos, Random random, BlockPos origin,
         int maxDistance, int depth) {
      ConnectingBlock connectingBlock = Blocks2.BRANCH_BLOCK;
      int i = random.nextInt(4) + 1;
      if (depth == 0) {
         i++;
      }

      int j = 0;

      while (j < i) {
         BlockPos blockPos2;
         // A level whose sides aren't free ends this call entirely, so no branches and no tip are
         // placed.
         if (!hasFreeSides(level, blockPos2 = pos.up(j + 1), (Direction3) null)) {
            return;
         }
         level.setBlock(blockPos2, connectingBlock.getStateWithConnections(level, blockPos2), 2);
         // The block below is re-placed so its connections include the block just added.
         level.setBlock(blockPos2.down(), connectingBlock.getStateWithConnections(level, blockPos2.down()), 2);
         j++;
      }

      boolean flag = false;
      if (depth < 4) {
         // Directions are drawn at random and may repeat, so 0..3 attempts (1..4 at the root) can
         // hit the same side twice.
         int k = random.nextInt(4);
         if (depth == 0) {
            k++;
         }

         for (int l = 0; l < k; l++) {
            Direction3 direction = Direction2DSet.HORIZONTAL.randomDirection(random);
            BlockPos blockPos3;
            // Branches at or beyond maxDistance from origin on X or Z are skipped. This bounds
            // horizontal spread.
            if (Math.abs((blockPos3 = pos.up(i).offset(direction)).getX() - origin.getX()) >= maxDistance
                  || Math.abs(blockPos3.getZ() - origin.getZ()) >= maxDistance
                  || !level.isAirAt(blockPos3) || !level.isAirAt(blockPos3.down())
                  || !hasFreeSides(level, blockPos3, direction.getOpposite())) {
               continue;
            }
            flag = true;
            level.setBlock(blockPos3, connectingBlock.getStateWithConnections(level, blockPos3), 2);
            level.setBlock(blockPos3.offset(direction.getOpposite()),
                  connectingBlock.getStateWithConnections(level, blockPos3.offset(direction.getOpposite())), 2);
            growBranches(level, blockPos3, random, origin, maxDistance, depth + 1);
         }
      }

      if (!flag) {
         // With no branch placed, a mature tip replaces the top block of the column, at pos.up(i).
         level.setBlock(pos.up(i), Blocks2.TIP_BLOCK.defaultBlockState().withProperty(AGE, 5), 2);
      }
   }

   @Override
   public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
      BlockPos blockPos2;
      // Growth needs a solid top above and room below build height. Age 5 never grows.
      if (level.isAirAt(blockPos2 = pos.up()) && blockPos2.getY() < level.getMaxBuildHeight()) {
         int i;
         if ((i = (Integer) state.getValue(AGE)) < 5) {
            boolean flowering = false;
            BlockState blockState2;
            boolean nowGrowing = false;
            if ((blockState2 = level.getState(pos.down())).is(Blocks2.AIR)) {
               nowGrowing = true;
            } else {
               if (blockState2.is(this.block)) {
                  // j counts the connecting blocks stacked below, up to 5. flowering is set only
                  // when that stack ends in air.
                  int j = 1;

                  for (int k = 0; k < 4; k++) {
                     if ((blockState2 = level.getState(pos.down(j + 1))).is(this.block)) {
                        j++;
                     } else {
                        if (blockState2.is(Blocks2.AIR)) {
                           flowering = true;
                        }
                        break;
                     }
                  }

                  // Grows up when the stack is under 2 tall, or when j is at most a random 0..3
                  // (0..4 if flowering). For example, j = 3 grows on a draw of 3, or of 3 or 4.
                  if (j < 2 || j <= random.nextInt(flowering ? 5 : 4)) {
                     nowGrowing = true;
                  }
               } else if (blockState2.isNoOcclusion()) {
                  nowGrowing = true;
               }
            }

            if (nowGrowing && hasFreeSides(level, blockPos2, (Direction3) null)
                  && level.isAirAt(pos.up(2))) {
               // The old tip becomes a connecting block and the tip moves up keeping its age.
               level.setBlock(pos, this.block.getStateWithConnections(level, pos), 2);
               this.growTip(level, blockPos2, i);
            } else if (i < 4) {
               int l = random.nextInt(4);
               if (flowering) {
                  l++;
               }

               boolean bl3 = false;

               for (int m = 0; m < l; m++) {
                  Direction3 direction = Direction2DSet.HORIZONTAL.randomDirection(random);
                  BlockPos blockPos3;
                  if (level.isAirAt(blockPos3 = pos.offset(direction)) && level.isAirAt(blockPos3.down())
                        && hasFreeSides(level, blockPos3, direction.getOpposite())) {
                     this.growTip(level, blockPos3, i + 1);
                     bl3 = true;
                  }
               }

               if (bl3) {
                  level.setBlock(pos, this.block.getStateWithConnections(level, pos), 2);
               } else {
                  this.setMature(level, pos);
               }
            } else {
               this.setMature(level, pos);
            }
         }
      }
   }

   /**
    * Every horizontal neighbour except excludingSide must have a solid top. With null, all four
    * are checked.
    */
   private static boolean hasFreeSides(BlockAccess level, BlockPos pos, @Nullable Direction3 excludingSide) {
      for (Direction3 direction : Direction2DSet.HORIZONTAL) {
         Direction3 direction2;
         if ((direction2 = direction) != excludingSide && !level.isAirAt(pos.offset(direction2))) {
            return false;
         }
      }

      return true;
   }

   @Override
   public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos,
         BlockPos neighborPos) {
      // Changes from above never schedule. Any other change where the block can't survive
      // schedules a check one tick later.
      if (direction != Direction3.UP && !state.canSurvive(level, pos)) {
         level.getBlockTicks().scheduleTick(pos, this, 1);
      }

      return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
   }

   @Override
   public boolean hasBlockEntity(BlockState state) {
      int val = (Integer) state.getValue(AGE);
      // A block entity exists only while the tip can still grow (age below 5).
      if (val < 5) {
         return true;
      }
      return false;
   }

   private void setMature(Level level, BlockPos pos) {
      level.setBlock(pos, this.defaultBlockState().withProperty(AGE, 5), 2);
      level.levelEvent(1034, pos, 0);
   }
}
