package com.prisavo.client;

/**
 * Uniform holding a single float; its renderer type is always FLOAT.
 */
public interface FloatValue extends Renderable2 {
	public float getValue();

	@Override
	public default UniformType getRenderer() {
		return UniformType.FLOAT;
	}
}
