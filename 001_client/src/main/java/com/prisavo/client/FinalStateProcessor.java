/*
 * Structure processor that replaces jigsaw blocks with the block state named in their
 * "final_state" tag, while all other blocks pass through unchanged. It holds no state and is
 * reached through INSTANCE and a unit codec.
 */
package com.prisavo.client;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

public final class FinalStateProcessor extends StructureProcessor {
	@Override
	public StructureProcessorType getType() {
		return StructureProcessorType.FINAL_STATE;
	}
	private FinalStateProcessor() {
	   }
	public static final FinalStateProcessor INSTANCE = new FinalStateProcessor();
	/**
	 * Codec.unit encodes no data and always decodes to INSTANCE.
	 */
	public static final Codec codec = Codec.unit(() ->  INSTANCE);
	@Override
	@Nullable
	public StructureBlockInfo processBlock(BlockAccess level, BlockPos origin, BlockPos areaIn, StructureBlockInfo stateA, StructureBlockInfo stateB, SettingsBuilder settings) {
		if (stateB.settings.isBehaviour(Blocks2.JIGSAW)) {
			String finalState = stateB.block.getString("final_state");
			BlockStateParser finalBlockState = new BlockStateParser(new StringReader(finalState), false);

			try {
				// A malformed final_state string is not skipped. The syntax error is rethrown
				// unchecked and aborts processing.
				finalBlockState.parse(true);
			} catch (CommandSyntaxException commandsyntaxexception) {
				throw new RuntimeException(commandsyntaxexception);
			}
			// Returning null drops the block, so an air final state places nothing.
			if (finalBlockState.getState().isBehaviour(Blocks2.AIR))
			{
				return null;
			}
			else {
				// The replacement keeps the original position but carries no block entity tag.
				return new StructureBlockInfo(stateB.pos, finalBlockState.getState(), (CompoundTag)null);
			}
		} else {
			return stateB;
		}
	}
}
