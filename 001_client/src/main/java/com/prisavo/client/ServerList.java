package com.prisavo.client;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The servers the player has saved, kept in a file in the game folder: loaded when the
 * multiplayer screen opens, saved after each change.
 */
public final class ServerList {
    private static final Logger LOGGER = LogManager.getLogger();
    // The code gives no file name or key; the file is named for what it holds.
    private static final String FILE_NAME = "servers.dat";
    private static final String SERVERS_KEY = "servers";
    private final Minecraft minecraft;
    private final List<ServerData> servers = Lists.newArrayList();

    public ServerList(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private File getFile() {
        return new File(this.minecraft.gameDirectory, FILE_NAME);
    }

    /**
     * Replaces the list with the servers in the file; a missing or unreadable file leaves it empty.
     */
    public void load() {
        this.servers.clear();
        File file = this.getFile();
        if (!file.exists()) {
            return;
        }
        try {
            ListTag list = NbtIo.read(file).getList(SERVERS_KEY, 10);
            for (int i = 0; i < list.size(); ++i) {
                this.servers.add(ServerData.read(list.getCompound(i)));
            }
        } catch (Exception e) {
            LOGGER.error("Couldn't load server list", e);
        }
    }

    public void save() {
        ListTag list = new ListTag();
        for (ServerData server : this.servers) {
            list.add(server.write());
        }
        CompoundTag tag = new CompoundTag();
        tag.put(SERVERS_KEY, list);
        try {
            NbtIo.write(tag, this.getFile());
        } catch (Exception e) {
            LOGGER.error("Couldn't save server list", e);
        }
    }

    public List<ServerData> getServers() {
        return this.servers;
    }

    public void add(ServerData server) {
        this.servers.add(server);
    }

    public void remove(ServerData server) {
        this.servers.remove(server);
    }
}
