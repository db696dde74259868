/*
 * Maps each UniformType ordinal to a case number from 1 to 6 for use in switch statements; any
 * constant not set here stays 0.
 */
package com.prisavo.client;

public final class UniformTypeSwitchMap {
	/**
	 * Sized to the enum's constant count, so every ordinal is a valid index.
	 */
	public static final int[] $SwitchMap$com$prisavo$client$UniformType = new int[UniformType.values().length];

	static {
		// Each entry has its own try, so a constant missing at run time raises NoSuchFieldError
		// and leaves only that entry at 0.
		try {
			$SwitchMap$com$prisavo$client$UniformType[UniformType.BOOL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$prisavo$client$UniformType[UniformType.INT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$prisavo$client$UniformType[UniformType.FLOAT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$prisavo$client$UniformType[UniformType.VEC2.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$prisavo$client$UniformType[UniformType.VEC3.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$prisavo$client$UniformType[UniformType.VEC4.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
	}
}
