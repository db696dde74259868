package com.prisavo.client;

import com.mojang.datafixers.util.Function4;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class BackgroundMusic {
	private final ConfigHolder sound;
	private final int minDelay;
	private final int maxDelay;
	private final boolean replaceCurrentMusic;
	public static final Codec CODEC;

	public BackgroundMusic(ConfigHolder sound, int minDelay, int maxDelay, boolean replaceCurrentMusic) {
		this.sound = sound;
		this.minDelay = minDelay;
		this.maxDelay = maxDelay;
		this.replaceCurrentMusic = replaceCurrentMusic;
	}

	public ConfigHolder getSound() {
		return this.sound;
	}

	public int getMaxDelay() {
		return this.maxDelay;
	}

	public int getMinDelay() {
		return this.minDelay;
	}

	public boolean getReplaceCurrentMusic() {
		return this.replaceCurrentMusic;
	}

	static {
		CODEC = RecordCodecBuilder.create(instance -> instance.group(
			ConfigHolder.CODEC.fieldOf("sound").forGetter(music -> ((BackgroundMusic) music).sound),
			Codec.INT.fieldOf("min_delay").forGetter(music -> ((BackgroundMusic) music).minDelay),
			Codec.INT.fieldOf("max_delay").forGetter(music -> ((BackgroundMusic) music).maxDelay),
			Codec.BOOL.fieldOf("replace_current_music").forGetter(music -> ((BackgroundMusic) music).replaceCurrentMusic))
			.apply(instance,
				(Function4) (sound, minDelay, maxDelay, replaceCurrentMusic) -> new BackgroundMusic(
					(ConfigHolder) sound,
					((Integer) minDelay).intValue(),
					((Integer) maxDelay).intValue(),
					((Boolean) replaceCurrentMusic).booleanValue())));
	}
}
