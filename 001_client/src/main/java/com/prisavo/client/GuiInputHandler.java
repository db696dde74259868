package com.prisavo.client;

/**
 * The client's listener for the login state: the packets the server sends before play begins.
 */
public interface GuiInputHandler extends ScreenHost {
    void handleScroll(GameProfileMessage packet);

    void handleSetCompression(SetCompressionPacket packet);

    void handleDrag(PayloadPacket packet);

    void handleKey(SignedKeyPayload packet);

    void handleDisconnect(ComponentPacket packet);
}
