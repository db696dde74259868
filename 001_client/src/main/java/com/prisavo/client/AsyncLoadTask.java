/*
 * Runs a copy request against the realms API. It first reports a progress title through
 * handlePacket, then calls copyFile with the stored id and the two paths, and on success hands the
 * stored screen to runAsync. A RealmsServiceException is reported by its toString and any other
 * exception by its localized message, each after a log line.
 */
package com.prisavo.client;

public final class AsyncLoadTask extends AbstractClientHandler
{
    private final Screen2 callback;
    private final String targetPath;
    private final String sourcePath;
    private final long timeMillis;

    @Override
    public void run()
    {
        this.handlePacket(new TranslatableComponent(AttributeInstance.decodeText("")));
        RealmsApiClient azrealm = RealmsApiClient.create();

        try
        {
            azrealm.copyFile(this.timeMillis, this.sourcePath, this.targetPath);
            this.runAsync(this.callback);
        }
        catch (RealmsServiceException exception)
        {
            LOGGER.error(HttpMethods.decodeText(""));
            this.logError(exception.toString());
        }
        catch (Exception exception2)
        {
            LOGGER.error(AttributeInstance.decodeText(""));
            this.logError(exception2.getLocalizedMessage());
        }
    }

    public AsyncLoadTask(long realmId, String backupId, String fileName, Screen2 lastScreen)
    {
        this.timeMillis = realmId;
        this.sourcePath = backupId;
        this.targetPath = fileName;
        this.callback = lastScreen;
    }
}
