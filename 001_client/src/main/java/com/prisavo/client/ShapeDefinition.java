package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The shape of a carved blob: its radius, how long it runs for that radius, how much it stretches
 * per step, how often its width is rerolled, and the base width and its variance. The carver reads
 * these from its config.
 */
public final class ShapeDefinition {
	public static final Codec<ShapeDefinition> CODEC = RecordCodecBuilder.create((instance) ->
			instance.group(
					VerticalRotation.CODEC.fieldOf("radius").forGetter((shape) -> shape.radius),
					VerticalRotation.CODEC.fieldOf("length_factor").forGetter((shape) -> shape.lengthFactor),
					VerticalRotation.CODEC.fieldOf("elongation").forGetter((shape) -> shape.elongation),
					Codec.INT.fieldOf("noise_interval").forGetter((shape) -> shape.noiseInterval),
					Codec.FLOAT.fieldOf("base_radius").forGetter((shape) -> shape.baseRadius),
					Codec.FLOAT.fieldOf("radius_variance").forGetter((shape) -> shape.radiusVariance))
					.apply(instance, ShapeDefinition::new));

	public final VerticalRotation radius;
	public final VerticalRotation lengthFactor;
	public final VerticalRotation elongation;
	public final int noiseInterval;
	public final float baseRadius;
	public final float radiusVariance;

	public ShapeDefinition(VerticalRotation radius, VerticalRotation lengthFactor, VerticalRotation elongation, int noiseInterval, float baseRadius, float radiusVariance) {
		this.radius = radius;
		this.lengthFactor = lengthFactor;
		this.elongation = elongation;
		this.noiseInterval = noiseInterval;
		this.baseRadius = baseRadius;
		this.radiusVariance = radiusVariance;
	}
}
