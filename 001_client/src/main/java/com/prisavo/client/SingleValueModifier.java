/*
 * Base decorator that keeps a position's x and z and lets a subclass compute a new y from the old
 * one, so each call yields exactly one position.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import java.util.Random;
import java.util.stream.Stream;

public abstract class SingleValueModifier extends Feature2 {
	public abstract int applyValue(DecorationContext storage, Random random, Defaults chunkGenerator, int value);

	public SingleValueModifier(Codec beta) {
		super(beta);
	}

	@Override
	public final Stream<BlockPos> getPositions(DecorationContext storage, Random random, Defaults chunkGenerator, BlockPos blockPos) {
		return Stream.of(new BlockPos(blockPos.getX(), SingleValueModifier.this.applyValue(storage, random, chunkGenerator, blockPos.getY()), blockPos.getZ()));
	}
}
