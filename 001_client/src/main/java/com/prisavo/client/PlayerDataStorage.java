package com.prisavo.client;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The players' data of one world: a file per player, named by the player's UUID, in the world's
 * player-data folder. A save writes the player's whole state (place, look, inventory, game mode,
 * health and the rest of its saved data) to a new file that then replaces the old one; a player
 * who joins again is read back from it.
 */
public final class PlayerDataStorage {
   private static final Logger LOGGER = LogManager.getLogger();
   private final File playerDir;

   public PlayerDataStorage(Archive archive) {
      this.playerDir = archive.getDirectory(Paths.PLAYER_DATA).toFile();
      this.playerDir.mkdirs();
   }

   public void save(ServerSidePlayer player) {
      try {
         File temp = File.createTempFile(player.getStringUUID() + "-", ".dat", this.playerDir);
         NbtIo.write(player.saveWithoutId(new CompoundTag()), temp);
         Files.move(temp.toPath(), this.getFile(player).toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch (Exception e) {
         LOGGER.warn("Failed to save player data for {}", player.getName().getString(), e);
      }
   }

   /**
    * Loads the player's saved data into it and hands the data back; null (the player unchanged)
    * when the player has none here or it cannot be read.
    */
   @Nullable
   public CompoundTag load(ServerSidePlayer player) {
      File file = this.getFile(player);
      if (!file.isFile()) {
         return null;
      }
      try {
         CompoundTag tag = NbtIo.read(file);
         player.load(tag);
         return tag;
      } catch (Exception e) {
         LOGGER.warn("Failed to load player data for {}", player.getName().getString(), e);
         return null;
      }
   }

   private File getFile(ServerSidePlayer player) {
      return new File(this.playerDir, player.getStringUUID() + ".dat");
   }
}
