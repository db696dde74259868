/*
 * Implements a two-block bed whose placed block is the foot and whose head sits one step along
 * FACING. setPlacedBy adds the head, and updateShape keeps the pair bound: each half watches its
 * partner position, copies OCCUPIED from it and turns to air when it is gone. onUse always works
 * on the head, exploding the bed where the dimension disallows beds, waking a sleeping villager
 * when occupied, and otherwise asking the player to sleep. findStandUpPosition and
 * findWakeUpPosition try ring-shaped offset lists around the bed through findSafeSpot, a strict
 * pass first and then a relaxed one.
 */
package com.prisavo.client;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import org.apache.commons.lang3.ArrayUtils;

public final class BedBlock extends FacingBlockBase implements BlockEntityProvider {
	   public static final EnumProperty<ArmorSlot> PART = BlockStateProperties.PART;
	   public static final BooleanProperty OCCUPIED = BlockStateProperties.OCCUPIED;
	   public static final EnumOptionGroup FACING = facingProperty;
	   private final DyeColor color;
	   /**
	    * Top of the mattress box in sixteenths of a block; the legs fill the 3 units beneath it,
	    * matching the boxes built in the static block.
	    */
	   public static final int BASE_HEIGHT = 9;
	   private static final int LEG_SIZE = 3;
	   public static final VoxelShape BASE_SHAPE;
	   public static final VoxelShape LEG_NORTH_WEST;
	   public static final VoxelShape LEG_SOUTH_WEST;
	   public static final VoxelShape LEG_NORTH_EAST;
	   public static final VoxelShape LEG_SOUTH_EAST;
	   public static final VoxelShape NORTH_SHAPE;
	   public static final VoxelShape SOUTH_SHAPE;
	   public static final VoxelShape WEST_SHAPE;
	   public static final VoxelShape EAST_SHAPE;

	   @Override
	   public ActionResult onUse(BlockState state, Level level, BlockPos pPos, Player player, HandSlot pHand, BlockHitResult pHit) {
	      if (level.isClientSide) {
	         return ActionResult.CONSUME;
	      } else {
	         // A click on the foot is moved to the head one FACING step away; if that block is no
	         // longer this bed, the click is consumed with no effect.
	         if (state.getValue(PART) != ArmorSlot.HEAD) {
	            pPos = pPos.offset(state.getValue(facingProperty));
	            state = level.getState(pPos);
	            if (!state.isBehaviour(this)) {
	               return ActionResult.CONSUME;
	            }
	         }

	         // Both halves are removed before the explosion: the head at pPos and the foot one
	         // step against FACING, then an explosion of strength 5 centred on the head block.
	         if (!BedBlock.doesBedWork(level)) {
	            level.removeBlock(pPos, false);
	            BlockPos otherPos = pPos.offset(state.getValue(facingProperty).getOpposite());
	            if (level.getState(otherPos).isBehaviour(this)) {
	               level.removeBlock(otherPos, false);
	            }

	            level.createExplosion((Entity)null, DamageSource.createNone(), (ExplosionDamageCalculator)null, (double)pPos.getX() + 0.5D, (double)pPos.getY() + 0.5D, (double)pPos.getZ() + 0.5D, 5.0F, true, DestroyResult.DESTROY);
	            return ActionResult.SUCCESS;
	         } if (state.getValue(OCCUPIED)) {
	            if (!kickOutOccupant(level, pPos)) {
	               player.onChatMessage(new TranslatableComponent("block.minecraft.bed.occupied"), true);
	            }

	            return ActionResult.SUCCESS;
	         }

	         player.trySleep(pPos).ifLeft(problem -> {
	            if (problem != null) {
	               player.onChatMessage(((SleepProblem) problem).getMessage(), true);
	            }

	         });
	         return ActionResult.SUCCESS;
	      }
	   }
	
	   @Override
	   public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack pStack) {
	      super.setPlacedBy(pLevel, pPos, pState, pPlacer, pStack);
	      // Only the server adds the head; it copies every property of the placed foot state
	      // except PART.
	      if (!pLevel.isClientSide) {
	         BlockPos headPos = pPos.offset(pState.getValue(facingProperty));
	         pLevel.setBlock(headPos, pState.withProperty(PART, ArmorSlot.HEAD), 3);
	         pLevel.onEvent(pPos, Blocks2.AIR);
	         pState.updateIndirectNeighbourShapesDefault(pLevel, pPos, 3);
	      }

	   }

	   /**
	    * Gives the direction from this half toward its partner. Example: for a bed facing NORTH
	    * the foot gives NORTH and the head SOUTH.
	    */
	   public static Direction3 getBedDirection(BlockState pState) {
	      Direction3 facing = pState.getValue(facingProperty);
	      return pState.getValue(PART) == ArmorSlot.HEAD ? facing.getOpposite() : facing;
	   }

	   public BedBlock(DyeColor pColor, BehaviorBuilder pProperties) {
	      super(pProperties);
	      this.color = pColor;
	      this.setDefaultState(this.stateDefinition.any().withProperty(PART, ArmorSlot.FOOT).withProperty(OCCUPIED, false));
	   }

	   public DyeColor getColor() {
	      return this.color;
	   }

	   /**
	    * Ten (x, z) offsets forming the ring around the two cells pPos and pPos minus one FACING
	    * step, starting on the pOtherDirection side. Example: facing NORTH (0, -1) with side EAST
	    * (1, 0) gives (1,0), (1,1), (1,2), (0,2), (-1,2), (-1,1), (-1,0), (-1,-1), (0,-1), (1,-1).
	    */
	   private static int[][] getRespawnOffsets(Direction3 pFacing, Direction3 pOtherDirection) {
	      return new int[][]{{pOtherDirection.getStepX(), pOtherDirection.getStepZ()}, {pOtherDirection.getStepX() - pFacing.getStepX(), pOtherDirection.getStepZ() - pFacing.getStepZ()}, {pOtherDirection.getStepX() - pFacing.getStepX() * 2, pOtherDirection.getStepZ() - pFacing.getStepZ() * 2}, {-pFacing.getStepX() * 2, -pFacing.getStepZ() * 2}, {-pOtherDirection.getStepX() - pFacing.getStepX() * 2, -pOtherDirection.getStepZ() - pFacing.getStepZ() * 2}, {-pOtherDirection.getStepX() - pFacing.getStepX(), -pOtherDirection.getStepZ() - pFacing.getStepZ()}, {-pOtherDirection.getStepX(), -pOtherDirection.getStepZ()}, {-pOtherDirection.getStepX() + pFacing.getStepX(), -pOtherDirection.getStepZ() + pFacing.getStepZ()}, {pFacing.getStepX(), pFacing.getStepZ()}, {pOtherDirection.getStepX() + pFacing.getStepX(), pOtherDirection.getStepZ() + pFacing.getStepZ()}};
	   }

	   /**
	    * Checks the block one below pPos, not pPos itself.
	    */
	   private static boolean isBedAt(BestPathSearch pReader, BlockPos pPos) {
	      return pReader.getState(pPos.down()).getBehaviour() instanceof BedBlock;
	   }

	   public static ComboStage getBedPart(BlockState pState) {
	      return pState.getValue(PART) == ArmorSlot.HEAD ? ComboStage.FIRST : ComboStage.SECOND;
	   }

	   
	   /**
	    * Six searches, first hit wins: the ring at pPos, the ring one block lower, then the two
	    * bed cells, all with the first-pass flag set; the same three are repeated with it cleared.
	    * An empty Optional comes back only when all six fail.
	    */
	   private static Optional findWakeUpPosition(EntityType pEntityType, CollisionView pReader, BlockPos pPos, Direction3 pFacing, Direction3 pOtherDirection) {
	      int[][] offsets = getRespawnOffsets(pFacing, pOtherDirection);
	      Optional spot = findSafeSpot(pEntityType, pReader, pPos, offsets, true);
	      if (spot.isPresent()) {
	         return spot;
	      } else {
	         BlockPos below = pPos.down();
	         Optional spotBelow = findSafeSpot(pEntityType, pReader, below, offsets, true);
	         if (spotBelow.isPresent()) {
	            return spotBelow;
	         } else {
	            int[][] fallbackOffsets = getFallbackOffsets(pFacing);
	            Optional fallbackSpot = findSafeSpot(pEntityType, pReader, pPos, fallbackOffsets, true);
	            if (fallbackSpot.isPresent()) {
	               return fallbackSpot;
	            } else {
	               Optional secondPassSpot = findSafeSpot(pEntityType, pReader, pPos, offsets, false);
	               if (secondPassSpot.isPresent()) {
	                  return secondPassSpot;
	               } else {
	                  Optional secondPassSpotBelow = findSafeSpot(pEntityType, pReader, below, offsets, false);
	                  return secondPassSpotBelow.isPresent() ? secondPassSpotBelow : findSafeSpot(pEntityType, pReader, pPos, fallbackOffsets, false);
	               }
	            }
	         }
	      }
	   }

	   
	   public static Optional findStandUpPosition(EntityType pEntityType, CollisionView pReader, BlockPos pPos, float pAngle) {
	      Direction3 facing = pReader.getState(pPos).getValue(facingProperty);
	      Direction3 clockwise = facing.rotateY();
	      // side is the clockwise neighbour of FACING, flipped when isFacingAngle(pAngle) holds
	      // for it; the ring search starts on that side.
	      Direction3 side = clockwise.isFacingAngle(pAngle) ? clockwise.getOpposite() : clockwise;
	      if (isBedAt(pReader, pPos)) {
	         return findWakeUpPosition(pEntityType, pReader, pPos, facing, side);
	      } else {
	         // Without a bed below, the ring and the two bed cells form one list of twelve
	         // offsets, searched strict and then relaxed.
	         int[][] offsets = getAllOffsets(facing, side);
	         Optional spot = findSafeSpot(pEntityType, pReader, pPos, offsets, true);
	         if (spot.isPresent()) {
	            return spot;
	         } else {
	            return findSafeSpot(pEntityType, pReader, pPos, offsets, false);
	         }
	      }
	   }
	   
	   @Override
		public PushBehavior getOffsetType(BlockState pState) {
	      return PushBehavior.DESTROY;
	   }

	   
	   private static Direction3 getPartDirection(ArmorSlot part, Direction3 direction) {
	       return part == ArmorSlot.FOOT ? direction : direction.getOpposite();
	   }

	   @Override
	   @Nullable
	   public BlockState getCloneItemStack(PositionedState pContext) {
		   Direction3 facing = pContext.getSideFacing();
	      BlockPos pos = pContext.getBlockPos();
	      BlockPos otherPos = pos.offset(facing);
	      // Returns a foot facing the placer's direction only when the cell one step further,
	      // where setPlacedBy puts the head, passes isValidFluid for this context; otherwise null.
	      return pContext.getLevel().getState(otherPos).isValidFluid(pContext) ? this.defaultBlockState().withProperty(facingProperty, facing) : null;
	   }

	   private boolean kickOutOccupant(Level pLevel, BlockPos pPos) {
	      // Only sleeping villagers touching the one-block box at pPos count; the first one found
	      // gets updateDailyMemory.
	      List sleepers = pLevel.getEntitiesOfClass(
	    		  VillagerEntity.class, new BoundingBox(pPos), (Predicate<VillagerEntity>) LivingEntity::isSleeping);
	      if (sleepers.isEmpty()) {
	         return false;
	      } else {
	         ((VillagerEntity) sleepers.get(0)).updateDailyMemory();
	         return true;
	      }
	   }

	   /**
	    * The two cells of the bed column itself: pPos and one step against FACING.
	    */
	   private static int[][] getFallbackOffsets(Direction3 pFacing) {
	      return new int[][]{{0, 0}, {-pFacing.getStepX(), -pFacing.getStepZ()}};
	   }

	   
	   @Override
	   public RenderType getRenderType(BlockState pState) {
	      return RenderType.ENTITYBLOCK_ANIMATED;
	   }

	   @Override
		public void playerDestroy(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
	      // In creative mode on the server, breaking the foot also clears the head with flag 35
	      // and fires level event 2001 with its state id, provided that block is still this bed's
	      // head. super.playerDestroy runs in every case.
	      if (!pLevel.isClientSide && pPlayer.isCreative()) {
	         ArmorSlot part = pState.getValue(PART);
	         if (part == ArmorSlot.FOOT) {
	            BlockPos otherPos = pPos.offset(BedBlock.getPartDirection(part, pState.getValue(facingProperty)));
	            BlockState otherState = pLevel.getState(otherPos);
	            if (otherState.isBehaviour(this) && otherState.getValue(PART) == ArmorSlot.HEAD) {
	               pLevel.setBlock(otherPos, Blocks2.AIR.defaultBlockState(), 35);
	               pLevel.levelEvent(pPlayer, 2001, otherPos, CustomBlock.getStateId(otherState));
	            }
	         }
	      }

	      super.playerDestroy(pLevel, pPos, pState, pPlayer);
	   }

	   @Override
		public void createBlockStateDefinition(StateBuilder pBuilder) {
	      pBuilder.add(facingProperty, PART, OCCUPIED);
	   }

	   private static Optional findSafeSpot(EntityType pEntityType, CollisionView pReader, BlockPos pPos, int[][] pOffsets, boolean pFirstPass) {
	      // One mutable position is reused; each candidate keeps pPos's y and shifts x and z by
	      // the offset pair. Earlier offsets win, and an empty array gives an empty Optional.
	      MutableVec3 mutablePos = new MutableVec3();

	      for(int[] offset : pOffsets) {
	         mutablePos.setComponents(pPos.getX() + offset[0], pPos.getY(), pPos.getZ() + offset[1]);
	         Vector3 target = MoveHelper.findReachableTarget(pEntityType, pReader, mutablePos, pFirstPass);
	         if (target != null) {
	            return Optional.of(target);
	         }
	      }

	      return Optional.empty();
	   }

	   @Override
		public long getOffsetSeed(BlockState pState, BlockPos pPos) {
	      // Both halves hash the head's x and z: the head moves 0 steps, the foot 1. Example: a
	      // foot at (0, 64, 0) facing NORTH and its head at (0, 64, -1) both hash (0, 64, -1).
	      BlockPos pos = pPos.offsetInDirection(pState.getValue(facingProperty), pState.getValue(PART) == ArmorSlot.HEAD ? 0 : 1);
	      return MathUtils.hashCoordinates(pos.getX(), pPos.getY(), pos.getZ());
	   }

	   public static @Nullable Direction3 getBedDirectionAt(BestPathSearch pLevel, BlockPos pPos) {
	      BlockState state = pLevel.getState(pPos);
	      return state.getBehaviour() instanceof BedBlock ? state.getValue(facingProperty) : null;
	   }

	   private void applyBedKnockback(Entity pEntity) {
	      Vector3 motion = pEntity.getDeltaMovement();
	      // This applies only while falling. The resulting y velocity is -motion.y·0.66·factor; for example,
	      // motion.y = -1.0 on a non-living entity gives about 0.528.
	      if (motion.y < 0.0D) {
	         double factor = pEntity instanceof LivingEntity ? 1.0D : 0.8D;
	         pEntity.addVelocity(0.0D, -motion.y * (double)0.66F * factor - motion.y, 0.0D);
	      }

	   }

	   @Override
	   public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState) {
	      return new ThrownWeapon(pPos, pState, this.color);
	   }

	   @Override
		public void fallOn(Level pLevel, BlockState pState, BlockPos pPos, Entity pEntity, float pFallDistance) {
	      // Fall damage handling gets half the distance; a 10-block fall is passed on as 5.
	      super.fallOn(pLevel, pState, pPos, pEntity, pFallDistance * 0.5F);
	   }

	   @Override
		public void updateEntityAfterFallOn(BestPathSearch pLevel, Entity pEntity) {
	      if (pEntity.isSneaking()) {
	         super.updateEntityAfterFallOn(pLevel, pEntity);
	      } else {
	         applyBedKnockback(pEntity);
	      }

	   }

	   public static boolean doesBedWork(Level level) {
	       return level.getDimension().isBedWorking();
	   }

	   @Override
		public VoxelShape getShape(BlockState pState, BestPathSearch pLevel, BlockPos pPos, PredicateHolder pContext) {
	      // Legs go at the end of each half away from its partner. Example: facing NORTH, the head
	      // gets NORTH_SHAPE (legs at z 0 to 3) and the foot SOUTH_SHAPE (legs at z 13 to 16).
	      // Directions without a case fall to EAST_SHAPE.
	      Direction3 direction = getBedDirection(pState).getOpposite();
	      return switch (direction) {
	      case NORTH -> NORTH_SHAPE;
	      case SOUTH -> SOUTH_SHAPE;
	      case WEST -> WEST_SHAPE;
	      default -> EAST_SHAPE;
	      };
	   }

	   private static int[][] getAllOffsets(Direction3 pFacing, Direction3 pOtherDirection) {
	      return ArrayUtils.addAll(getRespawnOffsets(pFacing, pOtherDirection), getFallbackOffsets(pFacing));
	   }

	   @Override
		public BlockState updateShape(final BlockState pState, final Direction3 pFacing, final BlockState pFacingState, final WorldAccessor2 pLevel, final BlockPos pCurrentPos, final BlockPos pFacingPos) {
	      // Only an update from the partner position matters: a neighbour of this block with the
	      // other PART keeps this half and lends it its OCCUPIED value; anything else turns this
	      // half into air.
	      if (pFacing == BedBlock.getPartDirection((ArmorSlot)pState.getValue(PART), (Direction3)pState.getValue(facingProperty))) {
	         if (pFacingState.isBehaviour(this) && pFacingState.getValue(PART) != pState.getValue(PART)) {
	            return pState.withProperty(OCCUPIED, (Boolean)pFacingState.getValue(OCCUPIED));
	         } else {
	            return Blocks2.AIR.defaultBlockState();
	         }
	      } else {
	         return super.updateShape(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
	      }
	   }

	   @Override
		public boolean isPathfindableBy(final BlockState pState, final BestPathSearch pLevel, final BlockPos pPos, final TravelMedium pType) {
	      return false;
	   }

	   static {
	      // In sixteenths of a block: a full-cell slab from y 3 to 9 plus 3×3×3 corner legs; each
	      // direction's shape keeps the two legs along that edge.
	      BASE_SHAPE = CustomBlock.box(0.0D, 3.0D, 0.0D, 16.0D, 9.0D, 16.0D);
	      LEG_NORTH_WEST = CustomBlock.box(0.0D, 0.0D, 0.0D, 3.0D, 3.0D, 3.0D);
	      LEG_SOUTH_WEST = CustomBlock.box(0.0D, 0.0D, 13.0D, 3.0D, 3.0D, 16.0D);
	      LEG_NORTH_EAST = CustomBlock.box(13.0D, 0.0D, 0.0D, 16.0D, 3.0D, 3.0D);
	      LEG_SOUTH_EAST = CustomBlock.box(13.0D, 0.0D, 13.0D, 16.0D, 3.0D, 16.0D);
	      NORTH_SHAPE = RegionOps.unionAll(BASE_SHAPE, LEG_NORTH_WEST, LEG_NORTH_EAST);
	      SOUTH_SHAPE = RegionOps.unionAll(BASE_SHAPE, LEG_SOUTH_WEST, LEG_SOUTH_EAST);
	      WEST_SHAPE = RegionOps.unionAll(BASE_SHAPE, LEG_NORTH_WEST, LEG_SOUTH_WEST);
	      EAST_SHAPE = RegionOps.unionAll(BASE_SHAPE, LEG_NORTH_EAST, LEG_SOUTH_EAST);
	   }
	}
