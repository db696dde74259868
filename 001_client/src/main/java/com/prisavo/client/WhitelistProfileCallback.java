/*
 * Profile lookup callback that adds each found profile to the hub's whitelist and records a holder
 * for it in the result list. A missing profile is logged and skipped; any other lookup failure is
 * logged and then raised as ClientException3.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.yggdrasil.ProfileNotFoundException;

public final class WhitelistProfileCallback implements ProfileLookupCallback {
   public final ProfileList resultHandler;
   public final ListenerHub whitelist;

   public void onProfileLookupFailed(GameProfile profile, Exception error) {
      UUIDUtil.LOGGER.warn("Could not lookup user whitelist entry for {}", profile.getName(), error);
      // Only ProfileNotFoundException is swallowed; the thrown ClientException3 must be unchecked,
      // since this interface method declares no exceptions.
      if (!(error instanceof ProfileNotFoundException)) {
         throw new ClientException3("Could not request user " + profile.getName() + " from backend systems", error);
      }
   }

   public WhitelistProfileCallback(ListenerHub hub, ProfileList list) {
      whitelist = hub;
      resultHandler = list;
   }

   @Override
   public void onProfileLookupSucceeded(GameProfile profile) {
      whitelist.getWhitelist().addProfile(profile);
      resultHandler.add(new GameProfileHolder(profile));
   }
}
