/*
 * A CarverConfig extended with a vertical rotation and a shape definition, with a codec that
 * encodes the base config fields inline plus "vertical_rotation" and "shape".
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class ShapedRotatedState extends CarverConfig {
	public ShapedRotatedState(float a, RandomPicker2 a1, VerticalRotation a2, HeightAnchor a3, boolean a4, ChunkBlockStates a5, VerticalRotation a6, ShapeDefinition a7) {
		// The six base values go to CarverConfig first; the two added fields are set after the
		// superclass constructor returns.
		super(a,a1,a2,a3,a4,a5);
		this.verticalRotation = a6;
		this.shape = a7;
	}

	public ShapedRotatedState(CarverConfig a, VerticalRotation a1, ShapeDefinition a3) {
		// Copies all six base fields out of an existing CarverConfig, which lets decoding build a
		// full instance from the decoded base config.
		this(a.chance, a.yProvider, a.stretch, a.lavaLevel, a.aquifersEnabled, a.debugSettings, a1, a3);
	}

	public final VerticalRotation verticalRotation;
	public final ShapeDefinition shape;

	/**
	 * The base-codec getter returns the object itself, since it is a CarverConfig. Decoding
	 * rebuilds a new instance from the decoded base via the copying constructor.
	 */
	public static final Codec CODEC = RecordCodecBuilder.create((instance) ->
			instance.group(
					CarverConfig.BASE_CODEC.forGetter((a)->a),
					VerticalRotation.CODEC.fieldOf("vertical_rotation")
							.forGetter((a)->((ShapedRotatedState) a).verticalRotation),
					ShapeDefinition.CODEC.fieldOf("shape")
							.forGetter((a)->((ShapedRotatedState) a).shape))
					.apply(instance, (Function3) (config, rotation, shapeDef) -> new ShapedRotatedState((CarverConfig) config, (VerticalRotation) rotation, (ShapeDefinition) shapeDef)));
}
