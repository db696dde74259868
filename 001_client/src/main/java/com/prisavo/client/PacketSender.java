/*
 * Sends text components; sendMessage wraps a plain string before sending.
 */
package com.prisavo.client;

public interface PacketSender {

    void sendPacket(TextNode component);

    default void sendMessage(String message) {
        sendPacket(new PlainTextComponent(message));
    }

}
