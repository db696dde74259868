/*
 * Maps each chat message kind to a byte id and a flag saying whether it is a system message.
 */
package com.prisavo.client;

public enum ChatMessageType {
    CHAT((byte)0, false),
    SYSTEM((byte)1, true),
    GAME_INFO((byte)2, true);

    private final boolean system;
    private final byte id;

    public static ChatMessageType byId(byte id) {
        for (ChatMessageType type : values()) {
            if (id == type.id) return type;
        }

        // Any id that matches no constant, such as 5, decodes as CHAT rather than failing.
        return CHAT;
    }

    private ChatMessageType(byte id, boolean system) {
        this.id = id;
        this.system = system;
    }

    public byte getId() {
        return this.id;
    }

    public boolean isSystem() {
        return system;
    }
}
