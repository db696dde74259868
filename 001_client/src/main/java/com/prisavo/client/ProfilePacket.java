/*
 * Packet carrying a GameProfile. The buffer constructor reads a name of at most 16 characters with
 * a null UUID, addListener writes the name back, and removeListener hands the packet to a
 * NetworkHandler.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class ProfilePacket implements Listenable {

    private final GameProfile profile;

    public GameProfile getProfile() {
        return this.profile;
    }

    public ProfilePacket(GameProfile gameProfile) {
        this.profile = gameProfile;
    }

    public ProfilePacket(ExtendedByteBuf buf) {
        this.profile = new GameProfile((UUID) null, buf.readBoundedString(16));
    }

    @Override
    public void removeListener(ScreenHost screenHost) {
        // Throws ClassCastException when the host is not a NetworkHandler.
        this.handleLogin((NetworkHandler) screenHost);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeString(this.profile.getName());
    }

    public void handleLogin(NetworkHandler handler) {
        handler.handleUpdate(this);
    }
}
