/*
 * Keeps a local set of hidden player UUIDs and a name-to-UUID map of recently seen players, while
 * blocked status is asked of the SocialInteractionsService on each call. Recent-player and block
 * events are forwarded to the current screen only when it is a PlayerScreen, and are dropped
 * otherwise.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.SocialInteractionsService;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SocialManager
{
    private final SocialInteractionsService service;
    /**
     * Filled only from complete profiles; a later profile with the same name replaces the earlier
     * UUID.
     */
    private final Map nameToUuid = Maps.newHashMap();
    private final Minecraft client;
    private final Set hiddenPlayers = Sets.newHashSet();

    public SocialManager(
        Minecraft client,
        SocialInteractionsService service)
    {
        this.client = client;
        this.service = service;
    }

    /**
     * Backed by a set, so hiding an already hidden player changes nothing.
     */
    public void hidePlayer(UUID id) { this.hiddenPlayers.add(id); }

    public void notifyBlocked(UUID id)
    {
        Screen2 screen = this.client.screen;

        if(!(screen instanceof PlayerScreen))
        {
            return;
        }

        PlayerScreen screenCast = (PlayerScreen)screen;
        screenCast.onPlayerBlocked(id);
    }

    public boolean isBlocked(UUID id) { return this.service.isBlockedPlayer(id); }

    public UUID getUuidByName(String name)
    {
        // Unknown names map to Util.NIL_UUID rather than null.
        return (UUID)this.nameToUuid.getOrDefault(name, Util.NIL_UUID);
    }

    public boolean isHiddenOrBlocked(UUID id)
    {
        return this.isHidden(id) || this.isBlocked(id);
    }

    /**
     * Returns the live set, so changes made through it affect isHidden.
     */
    public Set getHiddenPlayers() { return this.hiddenPlayers; }

    public boolean isHidden(UUID id) { return this.hiddenPlayers.contains(id); }

    public void showPlayer(UUID id) { this.hiddenPlayers.remove(id); }

    public void addRecentPlayer(PlayerTextures info)
    {
        GameProfile profile = info.getProfile();

        // Incomplete profiles are not recorded but are still passed to the screen below.
        if(profile.isComplete())
        {
            this.nameToUuid.put(profile.getName(), profile.getId());
        }

        Screen2 screen = this.client.screen;

        if(!(screen instanceof PlayerScreen))
        {
            return;
        }

        PlayerScreen screenCast = (PlayerScreen)screen;
        screenCast.onRecentPlayerAdded(info);
    }
}
