/*
 * Player list for an integrated server, built with 8 as the fourth constructor argument and a view
 * distance of 10. It keeps the owner's data captured on save. It refuses a login whose name
 * matches the owner's name, ignoring case, while a player with that name is online.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public final class NameTakenPlayerList extends PlayerList {
    private CompoundTag ownerPlayerData;

    public NameTakenPlayerList(IntegratedServer server, RegistryEntries registries, PlayerDataStorage storage) {
        super(server, registries, storage, 8);
        this.setViewDistance(10);
    }

    @Override
    public void save(ServerSidePlayer player) {

        // This comparison is case-sensitive, unlike the one in canLogin.
        if (player.getName().getString().equals(this.getServer().getOwnerName())) {
            // Captured before super.save, and null until the owner is first saved.
            this.ownerPlayerData = player.saveWithoutId(new CompoundTag());

        }

        super.save(player);
    }

    @Override
    public TextNode canLogin(SocketAddress address, GameProfile profile) {
        if (profile.getName().equalsIgnoreCase(this.getServer().getOwnerName())
                && getPlayerByName(profile.getName()) != null) {
            return new TranslatableComponent("multiplayer.disconnect.name_taken");
        }

        return super.canLogin(address, profile);
    }

    @Override
    public IntegratedServer getServer() {
        return (IntegratedServer)super.getServer();
    }

    @Override
    public CompoundTag getOwnerPlayerData() {
        return this.ownerPlayerData;
    }

}
