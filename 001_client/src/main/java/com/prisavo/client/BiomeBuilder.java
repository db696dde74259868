/*
 * Collects the pieces of a GenerationSettings value through chained calls and freezes them in
 * build. It holds one surface builder supplier, carver suppliers grouped per FluidType, feature
 * suppliers grouped by step index, and decorator suppliers. Each add method wraps its argument in
 * a supplier that returns that same object. build copies every list into immutable form, so later
 * calls on the builder leave an already built value unchanged, and it throws IllegalStateException
 * if no surface builder was set.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public final class BiomeBuilder {
	private Optional<Supplier> surfaceBuilder;
	/**
	 * A LinkedHashMap, so fluid types keep their first-insertion order when copied into the
	 * immutable map.
	 */
	private final Map<FluidType, List<Supplier>> carvers;
	private final List<List<Supplier>> features;
	private final List<Supplier> decorators;

	/**
	 * Pads features with empty lists until listSize is a valid index; on an empty builder,
	 * listSize 3 adds four lists (indexes 0 to 3), and any left unused stay empty in the built
	 * result.
	 */
	private void ensureFeatureListSize(final int listSize) {
		while (this.features.size() <= listSize) {
			this.features.add(Lists.newArrayList());
		}
	}

	public BiomeBuilder() {
		this.surfaceBuilder = Optional.empty();
		this.carvers = Maps.newLinkedHashMap();
		this.features = Lists.newArrayList();
		this.decorators = Lists.newArrayList();
	}

	public BiomeBuilder addFeature(final GenerationStep stage, final PlacedFeatureEntry feature) {
		// Uses the enum ordinal as the index, so reordering GenerationStep constants moves
		// features to other steps.
		return this.addFeatureSupplier(stage.ordinal(), () -> feature);
	}

	public BiomeBuilder addDecorator(final ChunkGeneratorFactory decorator) {
		this.decorators.add(() -> decorator);
		return this;
	}

	public GenerationSettings build() {
		return new GenerationSettings((Supplier) this.surfaceBuilder.orElseThrow(() -> new IllegalStateException("Missing surface builder")),
				(Map) this.carvers.entrySet().stream().collect(ImmutableMap.toImmutableMap(Map.Entry::getKey, v -> ImmutableList.copyOf(v.getValue()))),
				(List) this.features.stream().map(ImmutableList::copyOf).collect(ImmutableList.toImmutableList()), ImmutableList.copyOf(this.decorators));
	}

	public BiomeBuilder addFeatureSupplier(final int index, final Supplier feature) {
		this.ensureFeatureListSize(index);
		this.features.get(index).add(feature);
		return this;
	}

	public BiomeBuilder setSurfaceBuilderSupplier(final Supplier builder) {
		this.surfaceBuilder = Optional.of(builder);
		return this;
	}

	public BiomeBuilder setSurfaceBuilderConfig(final FeatureConfig config) {
		return this.setSurfaceBuilderSupplier(() -> config);
	}

	public BiomeBuilder addCarver(final FluidType stage, final ConfiguredFeature carver) {
		this.carvers.computeIfAbsent(stage, v -> Lists.newArrayList()).add(() -> carver);
		return this;
	}
}
