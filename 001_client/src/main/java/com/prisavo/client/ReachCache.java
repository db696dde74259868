/*
 * Static helpers over a block's states, plus a reachability test between neighboring blocks that
 * memoizes results in the context's map.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.longs.Long2ByteLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ByteLinkedOpenHashMap;

import java.util.Collection;
import java.util.List;

public final class ReachCache {
	private static final ThreadLocal scratchNode = ThreadLocal.withInitial(() -> new TripleKey((BlockState) null, (BlockState) null, (Direction3) null));
	private static final ThreadLocal mapCache = ThreadLocal.withInitial(() -> {
       Object2ByteLinkedOpenHashMap cache = new ByteLinkedHashMap(200);
       cache.defaultReturnValue((byte) 127);
       return cache;
    });
	
	public static int getSlotCount(CustomBlock block) {
		return ((List) block.getStateDefinition().getStates()).size();
	}
	
	public static int getRawSize(CustomBlock block) {
		return Registries.BLOCK.getId(block);
	}
	
	public static int indexInContainer(BlockState state) {
		return ((List) state.getBlock().getStateDefinition().getStates()).indexOf(state);
	}
	
	public static boolean isFlagSet(BlockState state, BooleanProperty flag) {
		return ClientState.isTrue((Boolean) state.getValues().get(flag));
	}
	
	public static Collection getDependents(BlockState state) {
		return state.getPropertyNames();
	}

	public static CustomBlock findContainerByKey(ResourceLocation key) {
		// Returns null for an unregistered key instead of whatever the registry returns by
		// default.
		return !Registries.BLOCK.containsKey(key) ? null : (CustomBlock) Registries.BLOCK.get(key);
	}
	
	public static BlockState getSlotAt(CustomBlock block, int idx) {
		List states = block.getStateDefinition().getStates();
		// An index outside 0..size−1 gives null instead of throwing.
		return idx < 0 || idx >= states.size() ? null : (BlockState) states.get(idx);
	}
	
	public static List getSlotList(CustomBlock block) {
		return block.getStateDefinition().getStates();
	}
	
	public static boolean isFlagClear(BlockState state, BooleanProperty flag) {
		return ClientState.isFalse((Boolean) state.getValues().get(flag));
	}	
	
	public static boolean isFullyOccupied(BlockState state, BestPathSearch level, BlockPos pos) {
		return state.hasCachedFullCollisionCube();
	}
	
	/**
	 * Checks run in order. A neighbor that fully occludes blocks. A solid face blocks. A signal
	 * source goes to the cached shape test. Anything else is reachable.
	 */
	public static boolean isReachableFrom(BlockState tile, BestPathSearch world, BlockPos pos, Direction3 direction, CompileContext context) {
		BlockPos neighborPos = pos.offset(direction);
		BlockState neighbor = world.getState(neighborPos);
		if (neighbor.hasCachedFullOcclusion()) { return false; }
		if (tile.isSolidRender(neighbor, direction)) { return false; }
		// Only a signal-source neighbor needs the cost of the shape test.
		if (neighbor.isSignalSource()) { return isReachableCached(tile, world, pos, direction, context, neighbor, neighborPos); }
		return true;
	}
	
	public static boolean isReachableCached(BlockState tile, BestPathSearch world, BlockPos pos, Direction3 direction, CompileContext context, BlockState neighbor, BlockPos neighborPos) {
      // The key packs the tile id above bit 36, the neighbor id from bit 4, and the direction
      // ordinal in the low 4 bits. For example, ids 2 and 3 with ordinal 1 give 2<<36 | 3<<4 | 1 =
      // 137438953521.
      long key = (long) tile.getUniqueId() << 36 | (long) neighbor.getUniqueId() << 4 | direction.ordinal();
      Long2ByteLinkedOpenHashMap lightMap = context.getBlockLights();
      byte result = lightMap.getAndMoveToFirst(key);
      // Stored values are 1 for reachable and −1 for blocked, so a 0 means the key is not cached.
      // The lookup also marks the entry as most recently used.
      if (result != 0) { return result > 0; }
      VoxelShape mine = tile.getCollisionShapeFor(world, pos, direction);
      // An empty own shape is reachable and is returned without caching.
      if (mine.isEmpty()) { return true; }
      VoxelShape other = neighbor.getCollisionShapeFor(world, neighborPos, direction.getOpposite());
      boolean reachable = RegionOps.overlaps(mine, other, BoolOp.AND);
      // Once the map holds more than 400 entries, the least recently used one is evicted before
      // the insert.
      if (lightMap.size() > 400) { lightMap.removeLastByte(); }
      lightMap.putAndMoveToFirst(key, (byte) (reachable ? 1 : -1));
	  return reachable;
	}
}
