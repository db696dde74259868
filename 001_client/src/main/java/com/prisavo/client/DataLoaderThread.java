package com.prisavo.client;

/**
 * Started when the owner confirms the warning on the subscription screen (PauseMenuScreen):
 * off the client thread it removes the shown unit from the service by the id the screen loaded
 * it with, then shows the screen the view returns to. A failed request is logged and shown as an
 * error screen that leads back to the view.
 */
public final class DataLoaderThread extends Thread {
    private final PauseMenuScreen screen;

    public DataLoaderThread(PauseMenuScreen screen, String name) {
        super(name);
        this.screen = screen;
    }

    @Override
    public void run() {
        Minecraft minecraft = PauseMenuScreen.getMinecraft(this.screen);
        try {
            RealmsApiClient.create().removeById(this.screen.profile.version);
            minecraft.execute(() -> minecraft.setScreen(this.screen.returnTo));
        } catch (RealmsServiceException exception) {
            PauseMenuScreen.LOGGER.error("Couldn't remove the unit", exception);
            minecraft.execute(() -> minecraft.setScreen(new Failure(exception, this.screen)));
        }
    }
}
