/*
 * Declares a placement check and a callback run after placing.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public interface ItemInteraction
{
	boolean canPlace(Level worldIn, Placeable state, BlockPos pos, Hand ph, @Nullable Entity entityIn);
	
	void onPlaced(Level worldIn, Placeable state, Hand ph, int entityIn);
}
