/*
 * Immutable value bundling a map decoration type, three light bytes and optional text data, with
 * equals and hashCode both built over all five fields.
 */
package com.prisavo.client;

import java.util.Objects;

import javax.annotation.Nullable;

public final class BlockStateEntry {
	private final byte light;
	private final MapDecorationType state;
	private final byte blockLight;
	@Nullable
	private final TextNode blockEntityData;
	private final byte skyLight;

	@Nullable
	public TextNode getBlockEntityData() {
		return this.blockEntityData;
	}

	public MapDecorationType getState() {
		return this.state;
	}

	/**
	 * Folds the state id, then light, block light, sky light and the text data hash with
	 * multiplier 31. For id 1, all lights 0 and null data (Objects.hashCode gives 0), the steps
	 * run 1, 31, 961, 29791, and the result is 923521.
	 */
	public int hashCode() {
		int alpha = this.state.getId();
		alpha = 31 * alpha + this.light;
		alpha = 31 * alpha + this.blockLight;
		alpha = 31 * alpha + this.skyLight;
		return 31 * alpha + Objects.hashCode(this.blockEntityData);
	}

	public byte getStateId() {
		return this.state.getId();
	}

	public byte getBlockLight() {
		return this.blockLight;
	}

	public byte getLight() {
		return this.light;
	}

	public boolean isFullBlock() {
		return this.state.isFullBlock();
	}

	public byte getSkyLight() {
		return this.skyLight;
	}

	public BlockStateEntry(MapDecorationType alpha, byte bravo, byte charlie, byte delta, @Nullable TextNode echo) {
		this.state = alpha;
		this.light = bravo;
		this.blockLight = charlie;
		this.skyLight = delta;
		this.blockEntityData = echo;
	}

	public boolean equals(Object object) {
		BlockStateEntry alpha;
		if (this == object) {
			return true;
		}
		if (!(object instanceof BlockStateEntry)) {
			return false;
		}
		alpha = (BlockStateEntry) object;
		// The state is matched by reference, while the text data goes through Objects.equals so
		// that two null values count as equal.
		return this.state == alpha.state && this.skyLight == alpha.skyLight && this.light == alpha.light && this.blockLight == alpha.blockLight && Objects.equals(this.blockEntityData, alpha.blockEntityData);
	}
}
