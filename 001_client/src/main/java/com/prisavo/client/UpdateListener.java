/*
 * ScreenHost that receives a HandshakePacket through onUpdate.
 */
package com.prisavo.client;

public interface UpdateListener extends ScreenHost {
    void onUpdate(HandshakePacket compound);
}
