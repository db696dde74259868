package com.prisavo.client;

/**
 * Stand-in for the outside render engine's hooks. The tickable textures that hand their tick on to
 * the engine (NoOpRenderer) reach it here; the stand-in keeps the count of those ticks.
 */
public final class RenderHooks {
	private static long ticks;

	private RenderHooks() {
	}

	public static void onTick() {
		++ticks;
	}
}
