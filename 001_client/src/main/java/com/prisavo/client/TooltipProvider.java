/*
 * Declares how a widget gets its tooltip lines, whether it is enabled, and its bounds on a screen.
 */
package com.prisavo.client;

import java.awt.Rectangle;

public interface TooltipProvider {
	public String[] getTooltip(final AbstractButtonWidget button, final int value);
	public boolean isEnabled();
	public Rectangle getBounds(final Screen2 screen, final int y, final int height);
}
