/*
 * Moves packet handling onto the executor's thread and records which level the latest packet
 * refers to. Off that thread, the work is queued and PacketSkipException ends the caller's
 * handling. The queued task later updates the level and, while the player is connected, calls the
 * packet's removeListener with the listener. On the executor thread only the level update runs.
 * Every packet overwrites the static pendingLevel, so it is null unless the latest packet carried
 * a level key.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PacketUtils {
    private static final Logger LOGGER;
    public static ResourceKey pendingLevel;

    public static void handlePacketOnMainThread(final Listenable packet, final ScreenHost listener, final TaskExecutor executor) throws PacketSkipException {
        if (!executor.isOnExecutorThread()) {
            executor.execute(new PacketRunnable(packet, () -> {
                updateCurrentLevel(packet);
                if (listener.getPlayerInfo().isConnected()) {
                    packet.removeListener(listener);
                }
                else {
                    PacketUtils.LOGGER.debug("Ignoring packet due to disconnection: {}", packet);
                }
            }));
            // Thrown only after queuing, so the caller stops at once and the packet is handled
            // just once, inside the queued task.
            throw PacketSkipException.INSTANCE;
        }
        updateCurrentLevel(packet);
    }

    public static void handlePacket(final Listenable packet, final ScreenHost listener, final ServerLevel engine) throws PacketSkipException {
        handlePacketOnMainThread(packet, listener, engine.getExecutor());
    }

    public static void updateCurrentLevel(final Listenable packet) {
        if (packet instanceof PlayerPositionPacket2) {
            Minecraft.getInstance().random.reset();
        }
        if (packet instanceof SoundPacket) {
            final SoundPacket levelPacket;
            PacketUtils.pendingLevel = (levelPacket = (SoundPacket)packet).getRegistryKey();
        }
        else if (packet instanceof WorldDataPacket) {
            final WorldDataPacket dataPacket;
            PacketUtils.pendingLevel = (dataPacket = (WorldDataPacket)packet).getKey();
        }
        else {
            // Any other packet type clears the value, so a stale key never outlives the next
            // packet.
            PacketUtils.pendingLevel = null;
        }
    }

    static {
        LOGGER = LogManager.getLogger();
        PacketUtils.pendingLevel = null;
    }
}
