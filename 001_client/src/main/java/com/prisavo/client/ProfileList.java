/*
 * JSON-stored list of GameProfiles, keyed by each profile's UUID string. Membership checks, login
 * checks and operator checks all go through the same contains2 lookup. Entries are wrapped in
 * GameProfileHolder when added or read back from JSON.
 */
package com.prisavo.client;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Objects;

public final class ProfileList extends JsonStoredList<GameProfile, GameProfileHolder> {
   public boolean containsProfile(GameProfile profile) {
      return this.contains2(profile);
   }

   /**
    * A profile on this list may log in.
    */
   public boolean canPlayerLogin(GameProfile profile) {
      return this.containsProfile(profile);
   }

   /**
    * A profile on this list is an operator, when the list is the operators' list.
    */
   public boolean isOperator(GameProfile profile) {
      return this.containsProfile(profile);
   }

   public void addProfile(GameProfile profile) {
      this.add(new GameProfileHolder(profile));
   }

   public ProfileList(File file) {
      super(file);
   }

   public String getProfileId(GameProfile profile) {
      // A profile without an id throws NullPointerException here. That affects every key lookup
      // through toKey.
      return profile.getId().toString();
   }

   @Override
   public ConfigValue deserializeEntry(JsonObject json) {
      return new GameProfileHolder(json);
   }

   @Override
   public String toKey(Object value) {
      // Callers must pass a GameProfile, since any other type fails the cast.
      return this.getProfileId((GameProfile)value);
   }

   @Override
   public String[] getKeys() {
      // Entries whose value is null are skipped, so the array may be shorter than the entry count.
      return (String[])this.getEntries().stream().map(ConfigValue::getValue).filter(Objects::nonNull).map(GameProfile::getName).toArray(size -> new String[size]);
   }
}
