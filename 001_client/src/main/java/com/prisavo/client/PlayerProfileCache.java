package com.prisavo.client;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Profiles looked up by UUID for the realm screens, kept for an hour, and the "time since" text those
 * screens show beside a date.
 */
public final class PlayerProfileCache {
    public static final MinecraftSessionService SESSION_SERVICE = new MinecraftSessionService();
    private static final LoadingCache<String, GameProfile> PROFILES = CacheBuilder.newBuilder().expireAfterWrite(60L, TimeUnit.MINUTES).build(new GameProfileLoader());

    private PlayerProfileCache() {
    }

    public static String getPlayerName(String uuid) throws Exception {
        return PROFILES.get(uuid).getName();
    }

    /**
     * The time from date until now in its largest whole unit; a date in the future reads as zero seconds.
     */
    public static String formatTimeSince(Date date) {
        long seconds = Math.max(0L, (System.currentTimeMillis() - date.getTime()) / 1000L);
        if (seconds < 60L) {
            return seconds + (seconds == 1L ? " second ago" : " seconds ago");
        }
        long minutes = seconds / 60L;
        if (minutes < 60L) {
            return minutes + (minutes == 1L ? " minute ago" : " minutes ago");
        }
        long hours = minutes / 60L;
        if (hours < 24L) {
            return hours + (hours == 1L ? " hour ago" : " hours ago");
        }
        long days = hours / 24L;
        return days + (days == 1L ? " day ago" : " days ago");
    }
}
