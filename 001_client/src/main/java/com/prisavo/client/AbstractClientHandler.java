/*
 * Base for client handlers that pass outgoing packets to a ConnectingScreen delegate and route
 * incoming packets to that screen's status display. The lifecycle hooks onInit, onStart and onStop
 * do nothing unless a subclass overrides them. setDelegate must be called before sendPacket,
 * isConnected or handlePacket, because each of them dereferences the delegate.
 */
package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractClientHandler implements PacketSender, Runnable
{
    public static final int DEFAULT_LIMIT = 25;
    public static final Logger LOGGER = LogManager.getLogger();
    public ConnectingScreen delegate;

    public void onInit() {}

    public static void sleepSeconds(long seconds)
    {
        try {
            Thread.sleep(1000L * seconds);
        }
        catch (InterruptedException ex) {
            // Restores the interrupt flag so code higher up can still see the interruption after
            // the sleep is cut short.
            Thread.currentThread().interrupt();
            LOGGER.error("", ex);
        }
    }

    @Override
    public void sendPacket(TextNode packet) {
        delegate.sendPacket(packet);
    }

    public void setDelegate(ConnectingScreen delegate) {
        this.delegate = delegate;
    }

    public void onStart() {}

    public static void runAsync(final Screen2 screen) {
        final Minecraft mc = Minecraft.getInstance();
        // execute queues setScreen on the game's main thread, so runAsync can be called from any
        // thread.
        mc.execute(()->mc.setScreen(screen));
    }

    public boolean isConnected() {
        return delegate.isCancelled();
    }

    // A failure shown to the user as the connecting screen's message.
    public void logError(String message) {
        this.sendMessage(message);
    }

    public void handlePacket(TextNode packet) {
        delegate.setStatus(packet);
    }

    public void onStop() {}
}
