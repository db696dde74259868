/*
 * Server-bound connection that kicks a peer whose average received packet rate, checked on each
 * averages update, goes above the limit set at construction; it logs a warning, sends a disconnect
 * packet and closes the connection once that send completes.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class PacketRateKick extends ClientConnection {
    private static final Logger logger = LogManager.getLogger();
    private static final TextNode disconnectReason2 = new TranslatableComponent("disconnect.exceeded_packet_rate");
    private final int maxPacketsPerSecond;

    public PacketRateKick(int maxPackets) {
        super(PacketDirection.SERVERBOUND);
        maxPacketsPerSecond = maxPackets;
    }

    @Override
    public void updateAverages() {
        super.updateAverages();
        float rate;
        if ((rate = getAverageReceivedPackets()) > maxPacketsPerSecond) {
            logger.warn("Player exceeded rate-limit (sent {} packets per second)", Float.valueOf(rate));
            sendPacket(new DisconnectPacket(disconnectReason2), future -> disconnect(disconnectReason2));
            // Auto-read is turned off right away, so no more packets are taken in while the
            // disconnect packet is still being sent.
            disableAutoRead();
        }
    }
}
