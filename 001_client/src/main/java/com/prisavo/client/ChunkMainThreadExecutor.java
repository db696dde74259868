/*
 * Runs chunk work on the thread held by the chunk cache, accepting every task as given and running
 * each inside a profiler "runTask" section. A step first tries pending unloads, and only when none
 * ran does it process light updates and then run one queued task.
 */
package com.prisavo.client;

public final class ChunkMainThreadExecutor extends TaskExecutor
{
    public final ServerChunkCache chunkSource;

    @Override
    public boolean shouldExecuteDirectly(Runnable task)
    {
        return true;
    }

    @Override
    public Runnable wrapTask(Runnable task)
    {
        return task;
    }

    @Override
    public boolean runOneTask()
    {
        // A true result from processUnloads ends this step, so light updates and queued tasks wait
        // for a later step.
        if (this.chunkSource.processUnloads())
        {
            return true;
        }
        else
        {
            this.chunkSource.lightEngine.processLightUpdates();
            return super.runOneTask();
        }
    }

    @Override
    public void doRunTask(Runnable task)
    {
        this.chunkSource.level.getProfiler().push("runTask");
        super.doRunTask(task);
        this.chunkSource.level.getProfiler().pop();
    }

    public ChunkMainThreadExecutor(ServerChunkCache chunkCache, Level level)
    {
        super("Chunk source main thread executor for " + level.getDimensionKey().location());
        this.chunkSource = chunkCache;
    }

    @Override
    public Thread getRunningThread()
    {
        return this.chunkSource.mainThread;
    }

    @Override
    public boolean shouldDefer()
    {
        return true;
    }
}
