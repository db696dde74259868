/*
 * Works out a block state's lighting, occlusion, collision and face-support results once, by
 * querying the block against EmptyBlockAccess at the origin. Later callers then read fields
 * instead of recomputing shapes. The constructor fills every field. It also throws when a block
 * has both a collision shape and an offset type.
 */
package com.prisavo.client;

import java.util.Arrays;

import javax.annotation.Nullable;

public final class CachedBlockState {
	private static final Direction3[] DIRECTIONS = Direction3.values();
	@Nullable
	public final VoxelShape[] shapesByDirection;
	public final boolean propagatesLight;
	public final int lightBlock;
	/**
	 * A flattened direction-by-support-type table, read only through index.
	 */
	private final boolean[] sturdyFaces;
	public final boolean extendsOutside;
	public final VoxelShape collisionShape;
	private static final int SIDES_COUNT = SupportType.values().length;
	public final boolean useShapeForOcclusion;
	public final boolean fullCube;
	/** The state occludes with a full block, so no face next to it is seen. */
	public final boolean fullOcclusion;
	/** The state fills its whole block (the full-cube collision test). */
	public final boolean fullCollisionCube;

	public CachedBlockState(BlockState state) {
		final CustomBlock block = state.getBlock();
		this.propagatesLight = state.propagatesLight(EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN);
		this.useShapeForOcclusion = block.useShapeForOcclusion(state, EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN);
		this.lightBlock = block.getLightBlockAmount(state, EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN);
		if (!state.canOcclude())
			this.shapesByDirection = null;
		else {
			this.shapesByDirection = new VoxelShape[DIRECTIONS.length];
			VoxelShape occlusionShape = block.getOcclusionShape(state, EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN, PredicateHolder.always());
			for (Direction3 direction : DIRECTIONS)
				shapesByDirection[direction.ordinal()] = RegionOps.getFace(occlusionShape, direction);
		}
		// This is false whenever shapesByDirection is null, so a state that cannot occlude never
		// counts as a full occluder.
		this.fullOcclusion = this.shapesByDirection != null && CustomBlock.isConditionallyFullOpaque(block.getOcclusionShape(state, EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN, PredicateHolder.always()));
		collisionShape = block.getCollisionShape(state, EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN);
		// Construction aborts for any non-empty collision shape paired with an offset type other
		// than NONE.
		if (!collisionShape.isEmpty() && block.getOffsetType() != AxisMode.NONE)
			throw new IllegalStateException("%s has a collision shape and an offset type, but is not marked as dynamicShape in its properties.".formatted(Registries.BLOCK.getKey(block)));
		// True if the collision shape reaches below 0 or above 1 on any axis, for example a max of
		// 1.5 on Y.
		this.extendsOutside = Arrays.stream(Axis.values()).anyMatch(axis -> {
			if (collisionShape.min(axis) < 0.0D || collisionShape.max(axis) > 1.0D)
				return true;
			return false;
		});
		this.sturdyFaces = new boolean[DIRECTIONS.length * SIDES_COUNT];
		for (var dir : DIRECTIONS) {
			for(var support : SupportType.values()) {
				this.sturdyFaces[index(dir, support)] = support.isSupporting(state, EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN, dir);
			}
		}
		this.fullCube = CustomBlock.isConditionallyFullOpaque(state.getCollisionShape(EmptyBlockAccess.INSTANCE, BlockPos.ORIGIN));
		this.fullCollisionCube = this.fullCube;
	}

	/**
	 * Row-major layout. For example, with three support types, direction ordinal 2 and support
	 * ordinal 1 give 2 * 3 + 1 = 7.
	 */
	private static int index(Direction3 direction, SupportType supportType) {
		return direction.ordinal() * SIDES_COUNT + supportType.ordinal();
	}

	public boolean isSturdyFace(Direction3 direction, SupportType support) {
		return this.sturdyFaces[index(direction, support)];
	}
}
