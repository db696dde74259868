/*
 * Feature3 whose factory builds StructureFeature instances through their constructor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class ProviderFactory extends Feature3 {
	@Override
	public ChunkEntityFactory getFactory() {
		return StructureFeature::new;
	}

	public ProviderFactory(Codec beta) {
		super(beta);
	}
}
