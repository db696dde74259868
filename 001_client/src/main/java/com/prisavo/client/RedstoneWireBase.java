/*
 * A spreading block feature whose state holds a LEVEL and a POWERED flag. postProcessBlock
 * recomputes a cell from its neighbours through calculateTargetStrength and writes any change. It
 * then calls updateSurroundingWires, which drops downward when it can and otherwise spreads
 * sideways toward the directions getPreferredDirections ranks cheapest by a bounded
 * searchPowerPath. Face checks go through canConnectBetween, which keeps its results in a
 * per-thread least-recently-used map.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.Object2ByteLinkedOpenHashMap;
import it.unimi.dsi.fastutil.shorts.Short2BooleanMap;
import it.unimi.dsi.fastutil.shorts.Short2BooleanOpenHashMap;
import it.unimi.dsi.fastutil.shorts.Short2ObjectMap;
import it.unimi.dsi.fastutil.shorts.Short2ObjectOpenHashMap;

import java.util.Map;
import java.util.function.Function;

public abstract class RedstoneWireBase extends Feature {
   /**
    * The level that getWireState writes: 8 when the same feature sits directly above, otherwise
    * the strongest neighbour's level minus getSignalLoss.
    */
   public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL_1_8;
   /**
    * Upper bound on connectionCache entries; once this many are stored, canConnectBetween drops
    * the least recently used entry.
    */
   private static final int CACHE_SIZE = 200;
   /**
    * Identity map from FluidState to the shape getShapeAt builds, so states match by reference;
    * each shape comes from the level and position of the first call for that state.
    */
   private final Map shapeCache = Maps.newIdentityHashMap();
   /**
    * One access-ordered map per thread from ComboKey (both states plus the direction) to 1 or 0,
    * so threads never see each other's entries.
    */
   private static final ThreadLocal connectionCache = ThreadLocal.withInitial(() -> {
      Object2ByteLinkedOpenHashMap object2bytelinkedopenhashmap = new NoRehashMap(200);
      // 127 marks a pair that is not cached yet
      object2bytelinkedopenhashmap.defaultReturnValue((byte)127);
      return object2bytelinkedopenhashmap;
   });
   public static final BooleanProperty POWERED = BlockStateProperties.POWERED;

   /**
    * When true, calculateTargetStrength returns withPoweredState(false) for a cell that has two or
    * more connected source neighbours and a solid or source block below it.
    */
   public abstract boolean isPowerSource();


   /**
    * Subtracted from the strongest neighbour level in calculateTargetStrength and from a cell's
    * own level in updatePreferredNeighbors; a result of zero or less stops the spread.
    */
   public abstract int getSignalLoss(BlockAccess pReader);

   @Override
   public void defineFields(StateBuilder pBuilder) {
      pBuilder.add(POWERED);
   }

   public FluidState withPoweredState(boolean isPowered){
      return getBlock().getConfig().withProperty(POWERED, isPowered);
   }

   /**
    * The still state of this fluid, falling or not; the form blocks holding it report.
    */
   public FluidState getSource(boolean falling) {
      return withPoweredState(falling);
   }

   /**
    * Checked by resolve on horizontal neighbours and the blocks above them. A cell holding this
    * feature never counts and upward always does; privateToken material never counts, and any
    * other block decides through canPlaceDefault.
    */
   public boolean canConnectTo(BestPathSearch pLevel, BlockPos pPos, Direction3 pDirection) {
      BlockState blockstate = pLevel.getState(pPos);
      FluidState blockstate1 = pLevel.getSnapshot(pPos);
      if(blockstate1.getBlockType().isSame(this)){
         return false;
      } else if (pDirection == Direction3.UP){
         return true;
      } else if (blockstate.getMaterial() == Material.privateToken) {
         return false;
      }else {
         return blockstate.canPlaceDefault(pLevel, pPos, pDirection);
      }

   }


   /**
    * Sideways step test shared by getPreferredDirections and searchPowerPath. The target must not
    * already be a source state, the faces between must be open, and the target block must accept
    * spreading.
    */
   private boolean canPropagateTo(BestPathSearch pLevel, Feature wire, BlockPos box, BlockState opaqueBlock, Direction3 dir, BlockPos shape,BlockState throwState, FluidState pairBlock) {
      if(!isPowerSourceState(pairBlock)){
         if ((canConnectBetween(dir,pLevel, box, opaqueBlock, shape, throwState))) {
            if (canSpreadOut(pLevel, shape, throwState, wire)) {
               return true;
            }
         }
      }
      return false;
   }

   public abstract void notifyNeighbors(WorldAccessor2 pLevel, BlockPos pPos, BlockState pState);


   /**
    * PlacementPredicate blocks take the new state themselves. Any other block that is not
    * noOcclusion goes to notifyNeighbors first, and is then replaced by the state's render block
    * with flag 3.
    */
   public void setWireStateAt(WorldAccessor2 pLevel, BlockPos pPos, BlockState referencePipe, Direction3 dir, FluidState pState){
      if (referencePipe.getBehaviour() instanceof PlacementPredicate) {
         ((PlacementPredicate) referencePipe.getBehaviour()).canPlaceEntity(pLevel, pPos,referencePipe, pState);
      }else {
         if(!referencePipe.isNoOcclusion()){
            this.notifyNeighbors(pLevel, pPos, referencePipe);
         }
         pLevel.setBlock(pPos, pState.getRenderShapeType(), 3);
      }
   }

   /**
    * All three must hold: the target's current FluidState can be replaced, the shared faces are
    * open, and the target block accepts spreading.
    */
   public boolean canSpreadTo(BestPathSearch pLevel, BlockPos pPos, BlockState referencePipe, Direction3 direction, BlockPos blockPos,BlockState facade, FluidState blockState, Feature dir){
      return blockState.canBeReplaced(pLevel,blockPos,dir,direction) && canConnectBetween(direction, pLevel, pPos, referencePipe, blockPos, facade) && canSpreadOut(pLevel, blockPos, facade, dir);
   }

   /**
    * Returns 1.0 while the same feature is directly above, otherwise the state's own friction.
    */
   @Override
   public float getRotation(FluidState state, BestPathSearch pLevel, BlockPos pPos) {
      return isSupportedBy(state, pLevel, pPos) ? 1.0F : state.getFriction();
   }

   private boolean isConnectableWire(FluidState buildingState) {
      return buildingState.isOpaque() || buildingState.getBlockType().isSame(this);
   }


   /**
    * Tries downward first; after a drop, sideways spreading follows only if three or more
    * horizontal neighbours are source states. If the drop is refused, the cell spreads sideways
    * when it is self-contained or when canWireConnectTo finds nothing to fall into.
    */
   public void updateSurroundingWires(WorldAccessor2 pLevel, BlockPos pPos, FluidState state) {
      if (!state.isOpaque()) {
         BlockState baseState = pLevel.getState(pPos);
         BlockPos pos = pPos.down();
         BlockState blockBelow = pLevel.getState(pos);
         FluidState belowWire = calculateTargetStrength(pLevel, pos, blockBelow);
         FluidState config = pLevel.getSnapshot(pos);
         if (canSpreadTo(pLevel, pPos,baseState, Direction3.DOWN, pos, blockBelow,config,belowWire.getBlockType()
         )) {
            this.setWireStateAt(pLevel, pos, blockBelow,  Direction3.DOWN, belowWire);
            int i = countSourceNeighbors(pLevel, pPos);
            if (i >= 3) {
               updatePreferredNeighbors(pLevel, pPos, state, baseState);
            }
         } else if (state.isSelfContained() || !canWireConnectTo(pLevel, belowWire.getBlockType(), pPos, baseState,  pos, blockBelow)) {
            updatePreferredNeighbors(pLevel, pPos, state, baseState);
         }
      }
   }

   public abstract int getMaxDistance(BlockAccess pReader);

   public FluidState getWireState(int power, boolean active){
      FluidState state = getSourceBlock().getConfig();
      return state.withProperty(LEVEL,power).withProperty(POWERED, active);
   }

   @Override
   public abstract int getCount(FluidState state);


   /**
    * Sums, over connectable horizontal neighbours, the direction step times (own friction −
    * neighbour friction), reading a zero-friction neighbour over a non-motion-blocking block
    * through the cell below it. Example: own 0.5, east 0.25 gives x = 0.25 before normalizing.
    */
   @Override
   public Vector3 resolve(BestPathSearch pLevel, BlockPos pPos, FluidState convertState) {
      double d0 = 0.0;
      double d1 = 0.0;
      MutableVec3 blockpos$mutableblockpos = new MutableVec3();

      for(Direction3 direction : Direction2DSet.HORIZONTAL) {
         blockpos$mutableblockpos.addScaled(pPos, direction);
         FluidState blockstate = pLevel.getSnapshot(blockpos$mutableblockpos);
         if (isConnectableWire(blockstate)) {
            float f =  blockstate.getFriction();
            float f1 = 0.0F;
            if (f == 0.0F) {
               if (!pLevel.getState(blockpos$mutableblockpos).getMaterial().isMotionBlocking()) {
                  BlockPos blockpos = blockpos$mutableblockpos.down();
                  FluidState blockstate1 = pLevel.getSnapshot(blockpos);
                  if (isConnectableWire(blockstate1)) {
                     float f2 = blockstate1.getFriction();
                     if (f2 > 0.0F) {
                        f1 = convertState.getFriction() - (f2 - 0.8888889F);
                     }
                  }
               }
            } else if (f > 0.0F){
               f1 = convertState.getFriction() - f;
            }

            if (f1 != 0.0F) {
               d0 += (double)(direction.getStepX() * f1);
               d1 += (double)(direction.getStepZ() * f1);
            }
         }
      }

      Vector3 vec3 = new Vector3(d0, 0.0, d1);
      // A POWERED state with any horizontal neighbour, or block above one, passing canConnectTo
      // gets a −6 pull on y, then is normalized again.
      if (convertState.getValue(POWERED)) {
         for(Direction3 direction1 : Direction2DSet.HORIZONTAL) {
            blockpos$mutableblockpos.addScaled(pPos, direction1);
            if (canConnectTo(pLevel, blockpos$mutableblockpos, direction1) || canConnectTo(pLevel, blockpos$mutableblockpos.up(), direction1)) {
               return vec3.normalize().add(0.0, -6.0, 0.0).normalize();
            }
         }
      }

      return vec3.normalize();
   }

   /**
    * A level-9 state with the same feature above fills the whole block; other states get a box
    * from the floor up to getShadeBrightness, cached per state in shapeCache.
    */
   @Override
   public VoxelShape getShapeAt(FluidState state, BestPathSearch pLevel, BlockPos pPos) {
      if (state.getLightEmission() == 9 && isSupportedBy(state, pLevel, pPos)) {
         return RegionOps.one();
      } else {
         return (VoxelShape) this.shapeCache.computeIfAbsent(state, (Function<FluidState, VoxelShape>) (cachedState) -> {
            return RegionOps.checkedBox(
                    0, 0.0, 0, 1, (double)cachedState.getShadeBrightness(pLevel, pPos), 1);
         });
      }
   }

   public abstract Feature getBlock();

   /**
    * PlacementPredicate blocks decide for themselves. Doors, blocks tagged BLOCKING, the three listed
    * blocks, four materials and motion-blocking materials all refuse.
    */
   private boolean canSpreadOut(BestPathSearch pReader, BlockPos pPos, BlockState state, Feature dir) {
      // Checked in this order, so a PlacementPredicate's own answer wins over the door, tag, block
      // and material refusals below.
      CustomBlock block = state.getBehaviour();
      if(block instanceof PlacementPredicate){
         return ((PlacementPredicate)block).canPlaceBlock(pReader, pPos,state, dir);
      }
      else if(block instanceof DoorBlock || state.isEntityInBlock(BlockTags.BLOCKING) || state.isBehaviour(Blocks2.NON_SPREADING_A) || state.isBehaviour(Blocks2.NON_SPREADING_B) || state.isBehaviour(Blocks2.NON_SPREADING_C)){
         return false;
      }
      else {
         Material pushreaction = state.getMaterial();
         if(pushreaction == Material.throwsToken || pushreaction == Material.classToken || pushreaction == Material.implementsToken || pushreaction == Material.doToken) {
            return false;
         }
         else if(pushreaction.isMotionBlocking()){
            return false;
         }
         else {
            return true;
         }
      }
   }

   /**
    * Packs the x and z offset of the second position into one short: ((dx + 128) & 255) in the
    * high byte and ((dz + 128) & 255) in the low byte. Y is ignored and offsets beyond −128..127
    * wrap. Example: dx = 1, dz = −2 gives 0x817E.
    */
   private static short packPairKey(BlockPos pStatePos, BlockPos pOtherStatePos) {
      return (short)((pOtherStatePos.getX() - pStatePos.getX() + 128 & 255) << 8 | pOtherStatePos.getZ() - pStatePos.getZ() + 128 & 255);
   }

   /**
    * True when the two collision shapes do not together cover the shared face in the given
    * direction. Results are cached per state pair and direction unless either behaviour is
    * randomly ticking; then the map and key stay null and nothing is stored.
    */
   private boolean canConnectBetween(Direction3 position, BestPathSearch pLevel, BlockPos pos, BlockState pState, BlockPos pNeighboringBlock, BlockState pNeighboringState) {
      Object2ByteLinkedOpenHashMap<ComboKey> object2bytelinkedopenhashmap;
      ComboKey key;
      if (pState.getBehaviour().isRandomlyTicking() || pNeighboringState.getBehaviour().isRandomlyTicking()) {
         object2bytelinkedopenhashmap = null;
         key = null;
      } else {
         object2bytelinkedopenhashmap = (Object2ByteLinkedOpenHashMap<ComboKey>) connectionCache.get();
         byte b0 = object2bytelinkedopenhashmap.getAndMoveToFirst(key = new ComboKey(pState, pNeighboringState, position));
         if (b0 != 127) {
            return b0 != 0;
         }
      }

      VoxelShape voxelshape = pState.getCollisionShape(pLevel, pos);
      VoxelShape voxelshape1 = pNeighboringState.getCollisionShape(pLevel, pNeighboringBlock);
      boolean flag = !RegionOps.facesCoverFullBlock(voxelshape, voxelshape1, position);
      if(object2bytelinkedopenhashmap != null) {
         // Evicts the tail entry, the least recently read or written one, so the map never grows
         // past CACHE_SIZE.
         if (object2bytelinkedopenhashmap.size() == CACHE_SIZE) {
            object2bytelinkedopenhashmap.removeLastByte();
         }
         object2bytelinkedopenhashmap.putAndMoveToFirst(key, (byte) (flag ? 1 : 0));
      }

      return flag;
   }

   public int getTickDelay(Level pLevel, BlockPos pPos, FluidState pState, FluidState pNewState) {
      return getHeight(pLevel);
   }

   public abstract Feature getSourceBlock();

   /**
    * Takes the highest LightEmission (i) and the self-contained count (j) over connected
    * horizontal neighbours holding this feature. The same feature above gives POWERED level 8;
    * otherwise the result is i − getSignalLoss. Example: neighbours 3 and 5 with loss 1 give
    * getWireState(4, false), while loss 5 gives the empty config.
    */
   public FluidState calculateTargetStrength(BlockAccess pLevel, BlockPos pPos, BlockState pState) {
      int i = 0;
      int j = 0;

      for(Direction3 direction : Direction2DSet.HORIZONTAL) {
         BlockPos pneighbor = pPos.offset(direction);
         BlockState state2 = pLevel.getState(pneighbor);
         FluidState exposed =  state2.getMapColor();
         Direction3 reverseBlock = direction;
         if ((exposed.getBlockType().isSame(this))&&(canConnectBetween(reverseBlock, pLevel, pPos, pState, pneighbor, state2))) {
            if(exposed.isSelfContained()){
               ++j;
            }
            i = Math.max(i, exposed.getLightEmission());
         }
      }

      if (isPowerSource() && j >= 2) {
         // Reads the block below. A solid material or a source state there makes two source
         // neighbours yield withPoweredState(false).
         BlockState Aboveblockstate = pLevel.getState(pPos.down());
         FluidState blocksta = Aboveblockstate.getMapColor();
         if (Aboveblockstate.getMaterial().isSolidMaterial()) {
            return withPoweredState(false);
         }else if (isPowerSourceState(blocksta)) {
            return withPoweredState(false);
         }
      }
      BlockPos above = pPos.up();
      BlockState blockstate1 = pLevel.getState(above);
      FluidState blockstateCasting =  blockstate1.getMapColor();

      if (!blockstateCasting.isOpaque() && blockstateCasting.getBlockType().isSame(this) && canConnectBetween(Direction3.UP, pLevel, pPos, pState, above, blockstate1)) {
         return getWireState( 8,true);
      } else {
         int k = i - getSignalLoss(pLevel);
         return k <= 0 ? Fluids.empty.getConfig() : getWireState( k,false);
      }
   }

   private boolean isPowerSourceState(FluidState blockstate) {
        return blockstate.getBlockType().isSame(this) && blockstate.isSelfContained();
   }

   /**
    * Self-contained states stay as they are. An opaque result clears the block to AIR with flag 3;
    * a different one is written with flag 2, schedules a tick after getTickDelay and notifies
    * neighbours. updateSurroundingWires then runs with the new state.
    */
   @Override
   public void postProcessBlock(Level pLevel, BlockPos pPos, FluidState pState) {
      if (!pState.isSelfContained()) {
         FluidState blockstate = calculateTargetStrength(pLevel, pPos,pLevel.getState(pPos));
         int i = getTickDelay(pLevel, pPos, pState, blockstate);
         if (blockstate.isOpaque()) {
            pState = blockstate;
            pLevel.setBlock(pPos, Blocks2.AIR.defaultBlockState(), 3);
         } else if (!blockstate.equals(pState)) {
            pState = blockstate;
            BlockState blockstate1 = blockstate.getRenderShapeType();
            pLevel.setBlock(pPos, blockstate1, 2);
            pLevel.getBounds().scheduleTick(pPos, blockstate.getBlockType(), i);
            pLevel.notifyNeighbors(pPos, blockstate1.getBehaviour());
         }
      }
      this.updateSurroundingWires(pLevel, pPos, pState);
   }

   /**
    * Ranks each steppable horizontal neighbour: cost 0 if it has a drop below, else the depth
    * searchPowerPath finds. Only directions tied at the lowest cost are kept; e.g. east 2, north
    * 1, south 1 gives {north, south}. If no drop is found, all tie at 1000.
    */
   public Map getPreferredDirections(BlockAccess level, BlockPos blockpos, BlockState base) {
      int f = 1000;
      Map<Direction3, FluidState> map = Maps.newEnumMap(Direction3.class);
      Short2ObjectMap<Pair<BlockState, FluidState>> cachedStates = new Short2ObjectOpenHashMap<>();
      Short2BooleanMap short2booleanopenhashmap = new Short2BooleanOpenHashMap();

      for (Direction3 dir : Direction2DSet.HORIZONTAL) {
         BlockPos blockpos1 = blockpos.offset(dir);
         short key = packPairKey(blockpos, blockpos1);
         Pair<BlockState, FluidState> pair = (cachedStates.computeIfAbsent(
            key, k -> {
               BlockState iblockdata1 = level.getState(blockpos1);
               return Pair.of(iblockdata1, iblockdata1.getMapColor());
            }
         ));
         BlockState iblockdata = pair.getFirst();
         FluidState state = pair.getSecond();
         FluidState othercastState = this.calculateTargetStrength(level, blockpos1, iblockdata);
         if (this.canPropagateTo(level, othercastState.getBlockType(), blockpos, base, dir, blockpos1, iblockdata, state)) {
            BlockPos blockposBelow = blockpos1.down();
            int j = short2booleanopenhashmap.computeIfAbsent(key,
                    k -> {
                       BlockState otherBlock = level.getState(blockposBelow);
                       return canWireConnectTo(level, getSourceBlock(), blockpos1, iblockdata, blockposBelow, otherBlock);
                    }
            ) ? 0 :  this.searchPowerPath(level, blockpos1, 1, dir.getOpposite(), iblockdata, blockpos, cachedStates, short2booleanopenhashmap);

            if (j < f) {
               map.clear();
            }

            if (j <= f) {
               f = j;
               map.put(dir, othercastState);
            }
         }
      }

      return map;
   }

   /**
    * The amount is the cell's own level minus getSignalLoss, or 7 for a POWERED state. It only
    * gates spreading; the states placed come from getPreferredDirections.
    */
   private void updatePreferredNeighbors(WorldAccessor2 pLevel, BlockPos pPos, FluidState pState, BlockState baseState) {
      int i = pState.getLightEmission() -  getSignalLoss(pLevel);

      if(pState.getValue(POWERED)){
         i = 7;
      }

      if (i > 0) {
         Map<Direction3, FluidState> map = getPreferredDirections(pLevel, pPos,baseState);

         for(Map.Entry<Direction3, FluidState> entry : map.entrySet()) {
            Direction3 direction = entry.getKey();
            FluidState blockstate = entry.getValue();
            BlockPos pneighbor = pPos.offset(direction);
            BlockState state2 = pLevel.getState(pneighbor);
            if (canSpreadTo(pLevel, pPos, baseState, direction, pneighbor,state2,pLevel.getSnapshot(pneighbor),blockstate.getBlockType())){
               this.setWireStateAt(pLevel, pneighbor,state2, direction, blockstate);
            }
         }
      }
   }



   /**
    * Depth-first search over horizontal directions except dir, the one it came from. It returns
    * blocks at the first steppable neighbour with a drop below, recurses with blocks + 1 while
    * under getMaxDistance, and otherwise returns the smallest depth found or 1000. Cache keys are
    * offsets from me, so depths share entries.
    */
   public int searchPowerPath(BlockAccess pLevel, BlockPos pPos, int blocks, Direction3 dir, BlockState otherState,  BlockPos me,Short2ObjectMap<Pair<BlockState, FluidState>> cache, Short2BooleanMap canBreach) {
      int i = 1000;

      for(Direction3 direction : Direction2DSet.HORIZONTAL) {
         if (direction != dir) {
            BlockPos blockpos = pPos.offset(direction);
            short short0 = packPairKey(me, blockpos);
            Pair<BlockState, FluidState> pair = (cache.computeIfAbsent(
                    short0, k -> {
                       BlockState iblockdata1 = pLevel.getState(blockpos);
                       return Pair.of(iblockdata1, iblockdata1.getMapColor());
                    }
            ));
            BlockState iblockdata = pair.getFirst();
            FluidState bbase = pair.getSecond();

            if((canPropagateTo(pLevel, getSourceBlock(),  pPos, otherState, direction,blockpos, iblockdata, bbase))){
               if ((canBreach.computeIfAbsent(
                       short0, k -> {
                          BlockPos blockposBelow = blockpos.down();
                          BlockState otherBlock = pLevel.getState(blockposBelow);
                          return canWireConnectTo(pLevel, getSourceBlock(), blockpos, iblockdata, blockposBelow, otherBlock);
                       }
                       ))) {
                  // No deeper branch can beat this depth, since recursion only returns blocks + 1
                  // or more.
                  return blocks;
               } else if (blocks >= getMaxDistance(pLevel)){
               } else {
                  int j = searchPowerPath(pLevel, blockpos, blocks + 1, direction.getOpposite(),iblockdata, me, cache, canBreach);
                  if (j < i) {
                     i = j;
                  }
               }
            }
         }
      }

      return i;
   }


   /**
    * Tests the drop from pos to otherSide below it: the downward faces must be open, and the block
    * below must already hold this feature or accept spreading.
    */
   private boolean canWireConnectTo(BestPathSearch pLevel, Feature wire,BlockPos pos, BlockState me, BlockPos otherSide, BlockState pState) {
      if(canConnectBetween(Direction3.DOWN, pLevel, pos, me, otherSide, pState)){
        FluidState exposedType = pState.getMapColor();
         if(exposedType.getBlockType().isSame(this)){
            return true;
         }else {
            return canSpreadOut(pLevel,otherSide, pState, wire);

         }
      }else {
         return false;
      }
   }


   @Override
   public float getCost(FluidState state) {
      return state.getLightEmission() / 9.0F;
   }

   /**
    * Counts the horizontal neighbours that are source states; updateSurroundingWires spreads
    * sideways after a drop only when this reaches 3.
    */
   private int countSourceNeighbors(BlockAccess pLevel, BlockPos pPos) {
      int i = 0;

      for(Direction3 direction : Direction2DSet.HORIZONTAL) {
            BlockPos neighbor = pPos.offset(direction);
           if(isPowerSourceState(pLevel.getSnapshot(neighbor))){
               ++i;
           }
      }

      return i;
   }

   private static boolean isSupportedBy(FluidState state1, BestPathSearch pLevel, BlockPos pPos) {
      return state1.getBlockType().isSame(pLevel.getSnapshot(pPos.up()).getBlockType());
   }


   /**
    * Zero for self-contained states; otherwise 8 minus the level capped at 8, plus 8 when POWERED.
    * Example: level 3 unpowered gives 5, and level 8 powered gives 8.
    */
   public static int getPowerLevel(FluidState state) {
      return state.isSelfContained() ? 0 : 8 - Math.min(state.getLightEmission(), 8) + (state.getValue(POWERED) ? 8 : 0);
   }
}
