/*
 * Posts a status message, then makes up to 25 attempts to call inviteWorld with the handle and the
 * source's id. It stops as soon as isConnected reports true. On success it passes onFailure to
 * runAsync.
 */
package com.prisavo.client;

public final class RetryingLoadTask
extends AbstractClientHandler {
    private final AdvancementInfo source;
    private final long handle;
    private final ProfileEditScreen onFailure;

    @Override
    public void run() {
        RealmsApiClient client = RealmsApiClient.create();
        int attempt = 0;
        this.handlePacket(new TranslatableComponent(AudioEffect.unmaskText("")));
        int nextAttempt = attempt;
        // Retry up to 25 times
        while (attempt < 25) {
            try {
                if (this.isConnected()) return;
                if (client.inviteWorld(this.handle, this.source.id)) {
                    this.runAsync(this.onFailure);
                    return;
                }
            }
            catch (ClampedIntSetting retryException) {
                if (this.isConnected()) return;
                // This exception carries a wait in seconds before the next attempt.
                this.sleepSeconds(retryException.value);
            }
            catch (Exception e) {
                if (this.isConnected()) return;
                LOGGER.error(SkinManager.decodeString(""));
                // Other failures are logged and reported, then the loop retries without waiting.
                this.sendMessage(e.toString());
            }
            // The counter advances after every attempt that did not return.
            attempt = ++nextAttempt;
        }
    }

    public RetryingLoadTask(long handle, AdvancementInfo source, ProfileEditScreen onFailure) {
        this.handle = handle;
        this.source = source;
        this.onFailure = onFailure;
    }
}
