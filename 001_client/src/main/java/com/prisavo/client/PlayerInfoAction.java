package com.prisavo.client;

import com.mojang.authlib.GameProfile;

/**
 * What a player info packet tells about each listed player, and so how each entry goes on the wire.
 * UPDATE_GAME_MODE carries the player's id and the id of its game mode.
 */
public enum PlayerInfoAction {
    UPDATE_GAME_MODE;

    public PlayerListEntry readEntry(ExtendedByteBuf buf) {
        GameProfile profile = new GameProfile(buf.readUuid(), null);
        GameMode gameMode = GameMode.byId(buf.readVarInt());
        return new PlayerListEntry(profile, 0, gameMode, null);
    }

    public void writeEntry(ExtendedByteBuf buf, PlayerListEntry entry) {
        buf.writeUuid(entry.getProfile().getId());
        buf.writeVarInt(entry.getGameMode().getId());
    }
}
