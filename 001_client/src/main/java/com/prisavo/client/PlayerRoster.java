/*
 * Holds an online count and a maximum count, both fixed at construction, plus an array of profiles
 * that can be replaced at any time.
 */
package com.prisavo.client;

import com.mojang.authlib.GameProfile;

public final class PlayerRoster {
    private final int maxCount;
    private final int onlineCount;
    /**
     * Stays null until setProfiles is called, so getProfiles returns null before then.
     */
    private GameProfile[] profiles;

    public int getMaxCount() {
   return this.maxCount;
    }

    public GameProfile[] getProfiles() {
        return this.profiles;
    }

    /**
     * The first argument becomes the online count and the second becomes the maximum.
     */
    public PlayerRoster(int currentSize, int totalSize) {
       this.onlineCount = currentSize;
       this.maxCount = totalSize;
    }

    public void setProfiles(GameProfile[] newEntries) {
        this.profiles = newEntries;
    }

    public int getOnlineCount() {
        return this.onlineCount;
    }
}
