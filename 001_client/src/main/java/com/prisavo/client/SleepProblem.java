/*
 * Reasons that sleeping fails. Four constants carry a translatable bed message; NOT_POSSIBLE_HERE
 * and OTHER_PROBLEM use the no-argument constructor, so getMessage returns null for them.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public enum SleepProblem {
	NOT_POSSIBLE_HERE,
	NOT_POSSIBLE_NOW(new TranslatableComponent("block.minecraft.bed.no_sleep")),
	TOO_FAR_AWAY(new TranslatableComponent("block.minecraft.bed.too_far_away")),
	OBSTRUCTED(new TranslatableComponent("block.minecraft.bed.obstructed")),
	OTHER_PROBLEM,
	NOT_SAFE(new TranslatableComponent("block.minecraft.bed.not_safe"));

	private SleepProblem(final TextNode message) {
		this.message = message;
	}

	private SleepProblem() {
		this.message = null;
	}

	@Nullable
	public TextNode getMessage() {
		return this.message;
	}

	@Nullable
	private final TextNode message;
}
