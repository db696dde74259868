/*
 * Named stages of a connection handshake, from HELLO through ACCEPTED.
 */
package com.prisavo.client;

public enum HandshakeState
{
    HELLO,
    KEY,
    AUTHENTICATING,
    NEGOTIATING,
    READY_TO_ACCEPT,
    DELAY_ACCEPT,
    ACCEPTED
}
