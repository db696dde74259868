package com.prisavo.client;

import com.mojang.datafixers.util.Function6;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * The settings every carver reads: how likely a chunk is carved, where the carving starts, how it
 * stretches vertically, the level at and below which lava fills it, whether aquifers decide the
 * carved states, and the debug states.
 */
public class CarverConfig {
	/**
	 * The six base fields, written inline in the config of a carver that adds its own fields.
	 */
	public static final MapCodec BASE_CODEC = RecordCodecBuilder.mapCodec((instance) ->
			instance.group(
					Codec.FLOAT.fieldOf("chance").forGetter((a) -> ((CarverConfig) a).chance),
					RandomPicker2.CODEC.fieldOf("y_provider").forGetter((a) -> ((CarverConfig) a).yProvider),
					VerticalRotation.CODEC.fieldOf("stretch").forGetter((a) -> ((CarverConfig) a).stretch),
					HeightAnchor.CODEC.fieldOf("lava_level").forGetter((a) -> ((CarverConfig) a).lavaLevel),
					Codec.BOOL.fieldOf("aquifers_enabled").forGetter((a) -> ((CarverConfig) a).aquifersEnabled),
					ChunkBlockStates.CODEC.fieldOf("debug_settings").forGetter((a) -> ((CarverConfig) a).debugSettings))
					.apply(instance, (Function6) (chance, yProvider, stretch, lavaLevel, aquifersEnabled, debugSettings) -> new CarverConfig((Float) chance, (RandomPicker2) yProvider, (VerticalRotation) stretch, (HeightAnchor) lavaLevel, (Boolean) aquifersEnabled, (ChunkBlockStates) debugSettings)));

	public final float chance;
	public final RandomPicker2 yProvider;
	public final VerticalRotation stretch;
	public final HeightAnchor lavaLevel;
	public final boolean aquifersEnabled;
	public final ChunkBlockStates debugSettings;

	public CarverConfig(float chance, RandomPicker2 yProvider, VerticalRotation stretch, HeightAnchor lavaLevel, boolean aquifersEnabled, ChunkBlockStates debugSettings) {
		this.chance = chance;
		this.yProvider = yProvider;
		this.stretch = stretch;
		this.lavaLevel = lavaLevel;
		this.aquifersEnabled = aquifersEnabled;
		this.debugSettings = debugSettings;
	}
}
