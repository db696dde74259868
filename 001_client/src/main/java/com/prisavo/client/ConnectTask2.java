/*
 * Runs a background task that asks a RealmsApiClient to create a world from the stored timeout and
 * mode, then passes the result to a ProgressScreen through runAsync. A ClampedIntSetting exception
 * counts as a retry: the task sleeps for its value in seconds and tries again, for up to 25
 * attempts. A RealmsServiceException opens a Failure screen, and any other exception is logged and
 * reported through logError. Before each of these outcomes isConnected() is checked, and when it
 * returns true the task returns without doing anything more.
 */
package com.prisavo.client;

public final class ConnectTask2 extends AbstractClientHandler
{
    private final long timeout;
    private final int mode;
    private final Screen2 callback;
    private final String name;

    public ConnectTask2(final long timeout, final int mode, final String name, final Screen2 callback)
    {
        this.timeout = timeout;
        this.mode = mode;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void run()
    {
        this.handlePacket(new TranslatableComponent(StringDecoder.decodeString("")));
        RealmsApiClient client;
        client = RealmsApiClient.create();
        int attempts = 0;
        // When all 25 retries are used up, the loop ends and run returns without opening any
        // screen.
        while(attempts < 25)
        {
            try
            {
                if(this.isConnected())
                {
                    return;
                }

                final WorldConfig world = client.createWorld(this.timeout, this.mode);
                this.sleepSeconds(1L);
                if(this.isConnected())
                {
                    return;
                }

                this.runAsync(new ProgressScreen(this.callback, world, this.name, ignored -> {
                }));
                return;
            } catch(ClampedIntSetting retry)
            {
                if(this.isConnected())
                {
                    return;
                }

                ++attempts;
                this.sleepSeconds(retry.value);
            } catch(RealmsServiceException serviceException)
            {
                if(this.isConnected())
                {
                    return;
                }

                LOGGER.error(TextLookup.lookup(""));
                this.runAsync(new Failure(serviceException, this.callback));
                return;
            } catch(Exception exception)
            {
                if(this.isConnected())
                {
                    return;
                }

                LOGGER.error(StringDecoder.decodeString(""), exception);
                this.logError(exception.getLocalizedMessage());
                return;
            }
        }
    }
}
