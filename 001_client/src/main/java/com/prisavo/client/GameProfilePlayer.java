package com.prisavo.client;

import com.mojang.authlib.GameProfile;

/**
 * Player that always reports itself local and never a spectator. It keeps the local player it was
 * given.
 */
public final class GameProfilePlayer extends Player {
    public final ClientPlayer level;

    @Override
    public boolean isSpectator() {
        return false;
    }

    public GameProfilePlayer(ClientPlayer localPlayer, Level clientLevel, BlockPos blockPos, float f, GameProfile gameProfile) {
        super(clientLevel, blockPos, f, gameProfile);
        this.level = localPlayer;
    }

    @Override
    public boolean isLocalPlayer() {
        return true;
    }

    /** Creative when its own abilities allow instant building (the creative ability). */
    @Override
    public boolean isCreative() {
        return this.getAbilities().instabuild;
    }
}
