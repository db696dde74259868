package com.prisavo.client;

/**
 * The enum value PayloadPacket3 carries. PayloadPacket3 writes and reads it by ordinal
 * (writeEnum/readEnum). No code in the client builds, sends or handles that packet, and no caller
 * names a value, so this type holds no constants. The packet's type is declared here only.
 */
public enum WarPayload {
}
