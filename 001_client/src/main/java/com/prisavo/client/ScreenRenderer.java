/*
 * Offers an optional background-render hook whose default does nothing.
 */
package com.prisavo.client;

public interface ScreenRenderer {
	default void renderBackground(PoseEntry renderTarget, BakedQuad sprite, float r, float g, float b, int texture,
			int delta, boolean x) {
	}
}
