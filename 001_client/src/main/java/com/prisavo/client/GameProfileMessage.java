/*
 * Carries a GameProfile between the network and a GuiInputHandler: the buffer constructor decodes
 * it, addListener encodes it in the same layout, and removeListener passes the message on to
 * handleScroll through dispatch.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class GameProfileMessage implements Listenable {
    private final GameProfile profile;

    public GameProfileMessage(GameProfile message) {
        this.profile = message;
    }

    /**
     * Layout shared with addListener: four ints that UuidCodecs turns into the UUID, then the
     * name, read with a bound of 16 characters.
     */
    public GameProfileMessage(ExtendedByteBuf buffer) {
        int[] scrolled = new int[4];
        int i = 0;
        while (i < scrolled.length) {
            scrolled[i] = buffer.readInt();
            ++i;
        }
        UUID uuid = UuidCodecs.fromIntArray(scrolled);
        String name = buffer.readBoundedString(16);
        this.profile = new GameProfile(uuid, name);
    }

    public void dispatch(GuiInputHandler handler) {
        handler.handleScroll(this);
    }

    @Override
    public void removeListener(ScreenHost output) {
        // The cast throws ClassCastException when output is not a GuiInputHandler.
        this.dispatch((GuiInputHandler) output);
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    @Override
    public void addListener(ExtendedByteBuf output) {
        int[] uuidInt = UuidCodecs.toIntArray(this.profile.getId());
        int i = 0;
        int n = uuidInt.length;
        while (i < n) {
            int x = uuidInt[i];
            output.writeInt(x);
            ++i;
        }
        output.writeString(this.profile.getName());
    }
}
