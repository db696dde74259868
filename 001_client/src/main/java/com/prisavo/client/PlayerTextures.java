package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Per-player list data. Textures are requested lazily, on the first call to a texture getter.
 */
public final class PlayerTextures {
   private int ping;
   private long expiryTime;
   private final Map<MinecraftProfileTexture.Type, ResourceLocation> textures;
   private int fadeTicks;
   @Nullable
   private TextNode displayName;
   private long cachedTime;
   @Nullable
   private String modelType;
   private long loadedTime;
   private final GameProfile profile;
   private int experienceLevel;
   private boolean texturesLoaded;
   private GameMode chatSession;

   public long getCachedTime() {
      return this.cachedTime;
   }

   public boolean hasSkin() {
      return this.getSkin() != null;
   }

   public String getModelType() {
      // Uses the default for the profile ID until the skin callback sets modelType.
      return this.modelType == null ? DefaultSkins.getSkinModelName(this.profile.getId()) : this.modelType;
   }

   @Nullable
   public ResourceLocation getCape() {
      this.loadTexturesOnce();
      return this.textures.get(MinecraftProfileTexture.Type.CAPE);
   }

   public ResourceLocation getSkin() {
      this.loadTexturesOnce();
      // Never null: until a SKIN texture arrives, the default skin for the profile ID is returned.
      return MoreObjects.firstNonNull(this.textures.get(MinecraftProfileTexture.Type.SKIN), DefaultSkins.getDefaultSkin(this.profile.getId()));
   }

   public void setExpiryTime(long expiry) {
      this.expiryTime = expiry;
   }

   public int getExperienceLevel() {
      return this.experienceLevel;
   }

   @Nullable
   public GameMode getChatSession() {
      return this.chatSession;
   }

   @Nullable
   public StyleState getTeam() {
      return Minecraft.getInstance().level.getScoreboard().getPlayersTeam(this.getProfile().getName());
   }

   public long getExpiryTime() {
      return this.expiryTime;
   }

   public void setLoadedTime(long loaded) {
      this.loadedTime = loaded;
   }

   public PlayerTextures(PlayerListEntry entry) {
      this.textures = Maps.newEnumMap(MinecraftProfileTexture.Type.class);
      this.profile = entry.getProfile();
      this.chatSession = entry.getGameMode();
      this.experienceLevel = entry.getLatency();
      this.displayName = entry.getDisplayName();
   }

   public void setDisplayName(@Nullable TextNode name) {
      this.displayName = name;
   }

   public long getLoadedTime() {
      return this.loadedTime;
   }

   public void setChatSession(GameMode session) {
      this.chatSession = session;
   }

   @Nullable
   public TextNode getDisplayName() {
      return this.displayName;
   }

   public int getPing() {
      return this.ping;
   }

   public void setCachedTime(long time) {
      this.cachedTime = time;
   }

   /**
    * The flag is set before the request, so repeated or concurrent calls start only one load. The
    * callback can fill the map later, so getters may return null or the default before it runs.
    */
   public void loadTexturesOnce() {
      synchronized(this) {
         if (!this.texturesLoaded) {
            this.texturesLoaded = true;
            Minecraft.getInstance().getSkinManager().loadProfileTextures(this.profile, (type, location, texture) -> {
               this.textures.put(type, location);
               if (type == MinecraftProfileTexture.Type.SKIN) {
                  this.modelType = texture.getMetadata("model");
                  // Missing "model" metadata becomes "default", so after a skin loads getModelType
                  // stops falling back to the profile-ID default.
                  if (this.modelType == null) {
                     this.modelType = "default";
                  }
               }

            }, true);
         }

      }
   }

   public GameProfile getProfile() {
      return this.profile;
   }

   public boolean hasCape() {
      return this.getCape() != null;
   }

   public void setExperienceLevel(int level) {
      this.experienceLevel = level;
   }

   @Nullable
   public ResourceLocation getElytra() {
      this.loadTexturesOnce();
      return this.textures.get(MinecraftProfileTexture.Type.ELYTRA);
   }

   public int getFadeTicks() {
      return this.fadeTicks;
   }

   public void setFadeTicks(int ticks) {
      this.fadeTicks = ticks;
   }

   public void setPing(int value) {
      this.ping = value;
   }

}
