/*
 * Shows a status text, then calls the subclass's attempt with the stored timeout. A
 * ClampedIntSetting thrown by attempt counts as a retry and waits retry.value through sleepSeconds
 * before trying again. Any other exception is logged, sent through sendMessage and ends the task.
 * After an attempt that returns normally, the stored callback runs once. Each step returns early
 * once isConnected is true.
 */
package com.prisavo.client;

public abstract class RetryingTask2 extends AbstractClientHandler {
   private final long timeout;
   private final Runnable onSuccess;
   private final TextNode statusText;

   public abstract void attempt(RealmsApiClient client, long id) throws RealmsServiceException;

   public RetryingTask2(long timeout, TextNode comp, Runnable onSkip) {
      this.timeout = timeout;
      this.statusText = comp;
      this.onSuccess = onSkip;
   }

   @Override
   public void run() {
      RealmsApiClient client = RealmsApiClient.create();
      int attempts = 0;
      this.handlePacket(this.statusText);

      // After 25 retries the loop ends without running the callback or reporting an error.
      while(attempts < 25) {
         try {
            if (this.isConnected()) {
               return;
            }

            this.attempt(client, this.timeout);
            if (this.isConnected()) {
               return;
            }

            this.onSuccess.run();
            return;
         } catch (ClampedIntSetting retry) {
            if (this.isConnected()) {
               return;
            }

            ++attempts;
            sleepSeconds(retry.value);
         } catch (Exception e) {
            if (this.isConnected()) {
               return;
            }

            LOGGER.error(MobSpawnUtil.decryptString(""));
            this.sendMessage(e.toString());
            return;
         }
      }

   }
}
