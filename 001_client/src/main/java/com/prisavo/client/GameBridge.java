/*
 * Connects the running client to an external launcher through the bridge API. The constructor asks
 * the bridge for a launcher and, when one exists, registers this object with it. The session start
 * and leave notifications pass a fresh snapshot of the current level, player and connection to the
 * listener that was set last. Language, version and frame-time statistics are read straight from
 * the game's own state.
 */
package com.prisavo.client;

import com.mojang.bridge.Bridge;
import com.mojang.bridge.game.GameSession;
import com.mojang.bridge.game.GameVersion;
import com.mojang.bridge.game.Language;
import com.mojang.bridge.game.PerformanceMetrics;
import com.mojang.bridge.game.RunningGame;
import com.mojang.bridge.launcher.Launcher;
import com.mojang.bridge.launcher.SessionEventListener;

import javax.annotation.Nullable;

public final class GameBridge implements RunningGame {
    private final Minecraft game;
    @Nullable
    private final Launcher launcher;
    /**
     * Starts as the no-op listener, so the notify methods can run before any listener has been
     * set.
     */
    private SessionEventListener sessionListener = SessionEventListener.NONE;

    @Nullable
    public GameSession getCurrentSession() {
        ClientLevel level = this.game.level;
        // With no level loaded there is no session, so listeners get null in that case.
        if (level == null) {
            return null;
        }
        return new GameSessionInfo(level, this.game.player, this.game.player.connection);
    }

    public void notifyStartSession() {
        this.sessionListener.onStartGameSession(this.getCurrentSession());
    }

    public void setSessionEventListener(SessionEventListener sessionEventListener) {
        this.sessionListener = sessionEventListener;
    }

    public void notifyLeaveSession() {
        this.sessionListener.onLeaveGameSession(this.getCurrentSession());
    }

    public Language getSelectedLanguage() {
        return this.game.getLanguageManager().getSelected();
    }

    /**
     * Builds the minimum, maximum and integer-averaged frame time from the sampler's array; for
     * example, samples 10, 20 and 25 give a minimum of 10, a maximum of 25 and an average of 55/3
     * = 18.
     */
    public PerformanceMetrics getPerformanceMetrics() {
        FrameTimeSampler fpsCounter = this.game.getFrameTimer();
        // Starting values are the int limits, so the casts to int below keep every sample that
        // fits in an int.
        long minFrameTime = 2147483647L;
        long maxFrameTime = -2147483648L;
        long totalFrameTime = 0L;
        long[] samples;
        for (long frameTime : samples = fpsCounter.getSamples()) {
            minFrameTime = Math.min(minFrameTime, frameTime);
            maxFrameTime = Math.max(maxFrameTime, frameTime);
            totalFrameTime += frameTime;
        }
        return new GamePerformanceMetrics((int) minFrameTime, (int) maxFrameTime, (int) (totalFrameTime / fpsCounter.getSamples().length), fpsCounter.getSamples().length);
    }

    public GameVersion getVersion() {
        return ForbiddenChars.getCurrentVersion();
    }

    public GameBridge(Minecraft game) {
        this.game = game;
        // Registration happens inside the constructor, so the launcher can call back into this
        // object as soon as it is built.
        this.launcher = Bridge.getLauncher();
        if (this.launcher != null) {
            this.launcher.registerGame(this);
        }
    }
}
