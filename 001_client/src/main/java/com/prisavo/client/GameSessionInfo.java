/*
 * Captures session facts for the GameSession interface once, at construction. It records the
 * online player count, whether the connection is a non-local channel, a world type name kept as
 * the difficulty, a chat-session name kept as the game mode, and the session id. Later changes to
 * the level or connection are not reflected.
 */
package com.prisavo.client;

import com.mojang.bridge.game.GameSession;

import java.util.UUID;

public final class GameSessionInfo implements GameSession {
   private final int playerCount;
   private final boolean remote;
   private final String difficulty;
   private final String gameMode;
   private final UUID sessionId;

   public GameSessionInfo(ClientLevel level, ClientPlayer player, LevelData levelData) {
      this.playerCount = levelData.getOnlinePlayers().size();
      this.remote = !levelData.getConnection().isLocalChannel();
      this.difficulty = level.getWorldType().getName();
      PlayerTextures textures;
      // When there is no textures entry for the player's owner UUID, the game mode becomes the
      // literal unknown.
      if ((textures = levelData.getPlayerTextures(player.getOwnerUuid())) != null) {
         this.gameMode = textures.getChatSession().getName();
      } else {
         this.gameMode = "unknown";
      }

      this.sessionId = levelData.getSessionId();
   }

   public boolean isRemoteServer() {
      return this.remote;
   }

   public String getDifficulty() {
      return this.difficulty;
   }

   public String getGameMode() {
      return this.gameMode;
   }

   public UUID getSessionId() {
      return this.sessionId;
   }

   public int getPlayerCount() {
      return this.playerCount;
   }
}
