/*
 * Repeats a RealmsApiClient.setPermission call with the stored timeout and slot, up to 25 tries,
 * and runs onSuccess and stops on the first true result. Each try first checks isConnected and
 * stops if it returns true. A ClampedIntSetting failure waits the number of seconds in its value
 * before the next try. Any other exception is logged and its text passed to sendMessage, and the
 * loop tries again at once.
 */
package com.prisavo.client;

public final class RetryTask extends AbstractClientHandler
{

    @Override
    public void run()
    {

        RealmsApiClient tabList = RealmsApiClient.create();
        this.handlePacket(new TranslatableComponent(ParallelArrays.decode("")));

        for (int index = 0; index < 25; ++index)
        {
            try
            {
                if (isConnected())
                {
                    return;
                }

                if (tabList.setPermission(this.timeoutMillis, this.slot))
                {
                    this.onSuccess.run();
                    break;
                }
            }
            catch (ClampedIntSetting exception)
            {
                if (isConnected())
                {
                    break;
                }

                sleepSeconds(exception.value);
            }
            catch (Exception e)
            {
                if (isConnected())
                {
                    break;
                }

                LOGGER.error(StepResult.decodeString(""));
                this.sendMessage(e.toString());
            }
        }
    }

    private final long timeoutMillis;
    private final Runnable onSuccess;
    private final int slot;

    public RetryTask(long timeout, int modifier, Runnable onSuccess)
    {
        this.timeoutMillis = timeout;
        this.slot = modifier;
        this.onSuccess = onSuccess;
    }

}
