/*
 * Runs a Minecraft game loop on its own named thread, first calling
 * RenderStateManager.setOwnerThread(true) on that thread. Anything thrown by the loop is logged
 * here instead of escaping the thread.
 */
package com.prisavo.client;

import net.minecraft.client.main.Main;

public final class ClientThread extends Thread {

    public final Minecraft gameRunner;

    @Override
    public void run() {
        try {
            RenderStateManager.setOwnerThread(true);
            this.gameRunner.run();
        }
        catch (Throwable throwable) {
            Main.LOGGER.error("Exception in client thread", throwable);
        }
    }

    public ClientThread(final String name, final Minecraft runnable) {
        super(name);
        this.gameRunner = runnable;
    }
}
