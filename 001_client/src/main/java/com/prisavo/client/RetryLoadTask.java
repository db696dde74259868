/*
 * Background task that asks a RealmsApiClient up to 25 times whether the request's version checks
 * out, and on success completes the handler, marks the request LOADED and runs the handler
 * asynchronously. Each attempt first ends the task when isConnected() is true.
 */
package com.prisavo.client;

public final class RetryLoadTask extends AbstractClientHandler {

    private final UnitProfile request;
    private final ProfileEditScreen handler;

    @Override
    public void run() {
        final TranslatableComponent title = new TranslatableComponent(CallerNamedString.xorWithCallerName(""));
        this.handlePacket(title);
        final RealmsApiClient client = RealmsApiClient.create();
        // up to 25 attempts
        for (int i = 0; i < 25; ++i) {
            // When all 25 attempts pass without success the method simply returns, with no further
            // message.
            if (this.isConnected()) {
                return;
            }
            try {
                boolean b;
                if (b = client.checkVersion(this.request.version)) {
                    this.handler.complete();
                    this.request.rarity = Rarity2.LOADED;
                    this.runAsync(this.handler);
                    return;
                }
                continue;
            }
            catch (ClampedIntSetting e) {
                if (this.isConnected()) {
                    return;
                }
                // Only this exception pauses, for the number of seconds it carries; a false check
                // or any other exception moves straight to the next attempt.
                this.sleepSeconds(e.value);
            }
            catch (Exception e2) {
                if (this.isConnected()) {
                    return;
                }
                this.LOGGER.error(CommandStorage.decode(""), e2);
                this.sendMessage(CallerNamedString.xorWithCallerName(""));
            }
        }
    }

    public RetryLoadTask(final UnitProfile request, final ProfileEditScreen handler) {
        this.request = request;
        this.handler = handler;
    }
}
