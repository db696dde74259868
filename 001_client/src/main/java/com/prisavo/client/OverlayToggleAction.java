/*
 * Named overlay on/off state whose callbacks show or hide the overlay, and do nothing when toggle
 * is false.
 */
package com.prisavo.client;

public final class OverlayToggleAction extends OnOffState
{
    public OverlayToggleAction(boolean toggle)
    {
        super ("overlay",()->{ if (toggle){Minecraft.getInstance().overlayRenderer.getOverlay().show();}},()->{if (toggle){Minecraft.getInstance().overlayRenderer.getOverlay().hide();}},toggle);
    }
}
