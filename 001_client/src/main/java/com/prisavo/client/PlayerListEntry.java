/*
 * Holds one player-list row, a profile with its latency, game mode and optional display name, all
 * set once in the constructor. toString passes the display name to ComponentSerializer only when
 * it is present and prints null otherwise.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.mojang.authlib.GameProfile;

import javax.annotation.Nullable;

public final class PlayerListEntry {
   private final GameProfile profile;
   private final int latency;
   private final GameMode gameMode;
   @Nullable
   private final TextNode displayName;

   public PlayerListEntry(GameProfile profile, int ping, @Nullable GameMode gameMode, @Nullable TextNode displayName) {
      this.profile = profile;
      // The constructor's ping argument is stored as the latency.
      this.latency = ping;
      this.gameMode = gameMode;
      this.displayName = displayName;
   }

   @Override
   public String toString() {
      return MoreObjects.toStringHelper(this).add("latency", this.latency).add("gameMode", this.gameMode).add("profile", this.profile).add("displayName", this.displayName == null ? null : ComponentSerializer.serialize(this.displayName)).toString();
   }

   public GameProfile getProfile() {
      return this.profile;
   }

   public int getLatency() {
      return this.latency;
   }

   /**
    * Can return null, because the constructor accepts a null game mode.
    */
   public GameMode getGameMode() {
      return this.gameMode;
   }

   @Nullable
   public TextNode getDisplayName() {
      return this.displayName;
   }
}
