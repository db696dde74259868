package com.prisavo.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WhitelistTest {
    @TempDir
    Path dir;

    @Test
    void addedPlayersAreSavedAndReadBackByUuid() throws IOException {
        File file = dir.resolve("whitelist.json").toFile();
        GameProfile alex = new GameProfile(UUID.randomUUID(), "Alex");
        new ProfileWhitelist(file).add(new GameProfileHolder(alex));

        ProfileWhitelist loaded = new ProfileWhitelist(file);
        loaded.load();
        // A renamed player keeps the place: the key is the profile's UUID.
        assertTrue(loaded.isWhitelisted(new GameProfile(alex.getId(), "Renamed")));
        assertArrayEquals(new String[] {"Alex"}, loaded.getKeys());

        loaded.removeKey(alex);
        ProfileWhitelist emptied = new ProfileWhitelist(file);
        emptied.load();
        assertFalse(emptied.isWhitelisted(alex));

        // Entries without a readable UUID are dropped on load.
        Files.writeString(file.toPath(), "[{\"uuid\":\"not-a-uuid\",\"name\":\"Bad\"}]");
        emptied.load();
        assertTrue(emptied.isEmpty());
    }
}
