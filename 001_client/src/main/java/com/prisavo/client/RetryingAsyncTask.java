/*
 * Asks the realms API up to 25 times whether the stored profile's version checks out, and stops as
 * soon as isConnected() reports true. On success the remaining work is queued through the stored
 * Minecraft instance: the profile is marked LOADED, then either joined through the MatchListScreen
 * or the stored screen is shown, as the saveAfter flag selects.
 */
package com.prisavo.client;

public final class RetryingAsyncTask extends AbstractClientHandler
{
    private final UnitProfile request;
    private final MatchListScreen fallback;
    private final Minecraft executor;
    private final boolean saveAfter;
    private final Screen2 payload;

    public RetryingAsyncTask(UnitProfile requestToInvite, Screen2 lastScreen, MatchListScreen stateMaster, boolean register, Minecraft minecraft)
    {
        this.request = requestToInvite;
        this.payload = lastScreen;
        this.saveAfter = register;
        this.fallback = stateMaster;
        this.executor = minecraft;
    }

    @Override
    public void run()
    {
        this.handlePacket(new TranslatableComponent(OffsetGrid3D.xorText("")));
        RealmsApiClient azrealm = RealmsApiClient.create();

        for (int i = 0; i < 25; ++i)
        {
            if (this.isConnected())
            {
                return;
            }

            try
            {
                boolean flag = azrealm.checkVersion(this.request.version);
                if (flag)
                {
                    this.executor.execute(() ->
                    {
                        // A ProfileEditScreen is told to prepare editing before the join or screen
                        // switch that follows.
                        if (this.payload instanceof ProfileEditScreen)
                        {
                            ((ProfileEditScreen) this.payload).prepareEditing();
                        }

                        this.request.rarity = Rarity2.LOADED;
                        if (this.saveAfter)
                        {
                            this.fallback.tryJoin(this.request, this.payload);
                        }
                        else
                        {
                            this.executor.setScreen(this.payload);
                        }
                    });
                    return;
                }
            }
            catch (ClampedIntSetting retryintexception)
            {
                if (this.isConnected())
                {
                    return;
                }

                // The exception carries its wait in seconds; after sleeping, the loop tries again.
                this.sleepSeconds(retryintexception.value);
            }
            catch (Exception exception)
            {
                if (this.isConnected())
                {
                    return;
                }

                // Other failures are logged and reported, but the loop still goes on to its next
                // attempt; after 25 attempts without success, run ends with nothing queued.
                LOGGER.error(SortEntry.decodeText(""), exception);
                this.sendMessage(OffsetGrid3D.xorText(""));
            }
        }
    }
}
