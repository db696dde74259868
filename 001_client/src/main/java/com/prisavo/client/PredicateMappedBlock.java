/*
 * Crop-like block whose decay swaps in the decayed block's default state, carries over the current
 * AGE, and passes that state to decrementAge.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.function.Predicate;

public final class PredicateMappedBlock extends PrecipitationCropBlock {
public PredicateMappedBlock(BehaviorBuilder properties, Predicate predicate, Map interactions) {
	super(properties, predicate, interactions);
}
@Override
public void decay(BlockState state, Level level, BlockPos pos) {
	decrementAge(Blocks2.DECAYED_BLOCK.defaultBlockState().withProperty(AGE, state.getValue(AGE)), level, pos);
}
}
