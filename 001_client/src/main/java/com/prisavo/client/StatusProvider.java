package com.prisavo.client;

/**
 * Defaults report inactive with an identity transform.
 */
public interface StatusProvider {
	default boolean isActive() { return false; }
	default ModelTransform2 getStatus() { return ModelTransform2.identity(); }
}
