package com.prisavo.client;

import com.mojang.authlib.GameProfile;

/**
 * What a player info packet tells about each listed player, and so how each entry goes on the wire.
 * UPDATE_GAME_MODE carries the player's id and the id of its game mode; ADD_PLAYER the player's id
 * and name, game mode, latency and display name (or none); REMOVE_PLAYER only the id.
 */
public enum PlayerInfoAction {
    UPDATE_GAME_MODE {
        @Override
        public PlayerListEntry readEntry(ExtendedByteBuf buf) {
            GameProfile profile = new GameProfile(buf.readUuid(), null);
            GameMode gameMode = GameMode.byId(buf.readVarInt());
            return new PlayerListEntry(profile, 0, gameMode, null);
        }

        @Override
        public void writeEntry(ExtendedByteBuf buf, PlayerListEntry entry) {
            buf.writeUuid(entry.getProfile().getId());
            buf.writeVarInt(entry.getGameMode().getId());
        }
    },
    ADD_PLAYER {
        @Override
        public PlayerListEntry readEntry(ExtendedByteBuf buf) {
            GameProfile profile = new GameProfile(buf.readUuid(), buf.readBoundedString(16));
            GameMode gameMode = GameMode.byId(buf.readVarInt());
            int latency = buf.readVarInt();
            return new PlayerListEntry(profile, latency, gameMode, PlayerInfoPacket.readNullableTag(buf));
        }

        @Override
        public void writeEntry(ExtendedByteBuf buf, PlayerListEntry entry) {
            buf.writeUuid(entry.getProfile().getId());
            buf.writeString(entry.getProfile().getName());
            buf.writeVarInt(entry.getGameMode().getId());
            buf.writeVarInt(entry.getLatency());
            PlayerInfoPacket.writeNullableTag(buf, entry.getDisplayName());
        }
    },
    REMOVE_PLAYER {
        @Override
        public PlayerListEntry readEntry(ExtendedByteBuf buf) {
            return new PlayerListEntry(new GameProfile(buf.readUuid(), null), 0, null, null);
        }

        @Override
        public void writeEntry(ExtendedByteBuf buf, PlayerListEntry entry) {
            buf.writeUuid(entry.getProfile().getId());
        }
    };

    public abstract PlayerListEntry readEntry(ExtendedByteBuf buf);

    public abstract void writeEntry(ExtendedByteBuf buf, PlayerListEntry entry);
}
