/*
 * Collects weighted placement rules and builds one rule from them: null when there are none, the
 * single rule unwrapped when there is one, otherwise a weighted random selector.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public final class ModelBuilder {
	private final List parts = Lists.newArrayList();

	@Nullable
	public PlacementRule2 build() {
		if (this.parts.isEmpty()) {
			return null;
		} else if (this.parts.size() == 1) {
			return ((WeightedData<PlacementRule2>)this.parts.get(0)).getData();
		} else {
			return new WeightedRandomSelector(this.parts);
		}
	}

	public ModelBuilder addPart(@Nullable PlacementRule2 pModel, int weight) {
		// Null models are skipped, so they never count in build.
		if (pModel != null) {
			this.parts.add(Weighted.wrap(pModel, weight));
		}

		return this;
	}
}
