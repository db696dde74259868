/*
 * One-method factory that turns a pool element, position, rotation and bounds into a block entity
 * object.
 */
package com.prisavo.client;

public interface SpawnFactory3 {

	BlockEntityObject create(final StructureManager manager, final PoolElement poolElement, final BlockPos pos, final int groundLevelDelta, final Rotation3 rotation, final BoundingBox2 boundingBox);
}
