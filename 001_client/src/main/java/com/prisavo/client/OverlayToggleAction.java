package com.prisavo.client;

public final class OverlayToggleAction extends PersistentCallbacks
{
    public OverlayToggleAction(boolean toggle)
    {
        // When toggle is false, both show and hide do nothing.
        super ("overlay",()->{ if (toggle){ClientMain.getInstance().overlayRenderer.getOverlay().show();}},()->{if (toggle){ClientMain.getInstance().overlayRenderer.getOverlay().hide();}},toggle);
    }
}
