/*
 * Contract for a button: an active check, index assignment, and rendering with the mouse position.
 */
package com.prisavo.client;

public interface ButtonHandler {
	boolean isActive();

	void setIndex(int index);

	void render(PoseStack stack, int mouseX, int mouseY);
}
