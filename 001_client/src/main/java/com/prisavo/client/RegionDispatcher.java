package com.prisavo.client;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * The chunk renderer's dispatcher. Region nodes hand it their compile and re-sort tasks
 * (schedule); it runs them on the background executor, each with a buffer pack of its own, and
 * the vertex data they produce is uploaded on the render thread when the level renderer drains
 * the upload queue (consumeDirty). The level renderer is the store the nodes reach their
 * neighbours and global block entities through.
 */
public class RegionDispatcher {
    /**
     * Switches for an outside mod loader that lays out fluid layers, block layers and per-block
     * model data itself. No loader is attached (see ReflectionHooks), so they stay off and the
     * nodes take their layers from GameRuleCategories.
     */
    public static boolean layersDisabled;
    public static boolean stateLayersDisabled;
    public static boolean trackPositions;
    public static final BlockRenderType[] EMPTY_LAYERS = new BlockRenderType[0];
    /**
     * Node compiles finished since the level renderer last reset it (LevelRenderer's visible-chunk
     * load zeroes it when done).
     */
    public static int renderChunksUpdated;

    /** What a node asks of the renderer that owns it. */
    public interface Store {
        /** The global block entities of a node changed: removed ones first, then added ones. */
        void onListenersChanged(Collection removed, Collection added);

        /** The node at a block position, or null. */
        RegionNode getNode(BlockPos pos);
    }

    public Level world;
    public final LevelRenderer renderer;
    public final Store regionStore;
    /** The pack synchronous compiles on the render thread build into. */
    public final ModelHolderRegistry uploadTarget;
    private final Executor executor;
    private final Queue<ModelHolderRegistry> freeBuffers = new ConcurrentLinkedQueue<>();
    private final int bufferCount;
    /** Nearest first (PrioritizedTask sorts by distance). */
    private final PriorityBlockingQueue<PrioritizedTask> pending = new PriorityBlockingQueue<>();
    private final Queue<Runnable> uploads = new ConcurrentLinkedQueue<>();
    private volatile Vector3 camera = Vector3.ZERO;
    private volatile boolean closed;

    public RegionDispatcher(Level world, LevelRenderer renderer, Executor executor, boolean is64Bit, ModelHolderRegistry uploadTarget) {
        this.world = world;
        this.renderer = renderer;
        this.regionStore = new Store() {
            @Override
            public void onListenersChanged(Collection removed, Collection added) {
                renderer.updateGlobalBlockEntities(removed, added);
            }

            @Override
            public RegionNode getNode(BlockPos pos) {
                return renderer.getTransparency(pos);
            }
        };
        this.executor = executor;
        this.uploadTarget = uploadTarget;
        // One pack per worker, leaving a core to the render thread; a 32-bit client keeps to one
        // pack, as each pack holds a full set of layer buffers. Plain value: at most 4.
        int workers = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);
        this.bufferCount = is64Bit ? Math.min(workers, 4) : 1;
        for (int i = 0; i < this.bufferCount; i++) {
            this.freeBuffers.add(new ModelHolderRegistry());
        }
    }

    public void setLevel(Level level) {
        this.world = level;
    }

    public void setCamera(Vector3 pos) {
        this.camera = pos;
    }

    public Vector3 getCameraPos() {
        return this.camera;
    }

    /**
     * Queues a task and starts as many queued tasks as there are free buffer packs.
     */
    public void schedule(PrioritizedTask task) {
        if (this.closed) {
            return;
        }
        this.pending.add(task);
        this.runPending();
    }

    private synchronized void runPending() {
        while (!this.closed && !this.freeBuffers.isEmpty()) {
            PrioritizedTask task = this.pending.poll();
            if (task == null) {
                return;
            }
            ModelHolderRegistry buffers = this.freeBuffers.poll();
            CompletableFuture.supplyAsync(() -> (CompletableFuture<?>) task.runTask(buffers), this.executor)
                .thenCompose(result -> result)
                .whenComplete((result, error) -> {
                    if (error != null) {
                        Minecraft.getInstance().delayCrash(CrashReport.forThrowable(error, "Batching chunks"));
                    } else {
                        countUpdate();
                    }
                    // The pack is cleared and handed back before the next queued task starts.
                    buffers.initAll();
                    this.freeBuffers.add(buffers);
                    this.runPending();
                });
        }
    }

    /**
     * Uploads builder into the node's layer buffers on the render thread, at the next
     * consumeDirty; a closed dispatcher or a node that dropped its buffers meanwhile skips it.
     */
    public CompletableFuture<Void> renderRegion(VertexBuilder builder, RenderBuffers buffers) {
        return CompletableFuture.runAsync(() -> {
            if (!this.closed) {
                buffers.upload(builder);
            }
        }, this.uploads::add);
    }

    /**
     * Runs the uploads the workers queued; true when any ran, so the frame is drawn again.
     */
    public boolean consumeDirty() {
        boolean any = false;
        Runnable upload;
        while ((upload = this.uploads.poll()) != null) {
            upload.run();
            any = true;
        }
        return any;
    }

    /**
     * Hands a changed node to the workers; false while every pack is busy and tasks still wait,
     * so the level renderer keeps the node for a later frame.
     */
    public boolean isSectionReady(RegionNode node) {
        if (this.freeBuffers.isEmpty() && !this.pending.isEmpty()) {
            return false;
        }
        node.sendDisplayTo(this);
        return true;
    }

    /**
     * Compiles a node at once on the calling thread, into the upload pack.
     */
    public boolean isSectionLoaded(RegionNode node) {
        node.resetLightingState();
        countUpdate();
        return true;
    }

    /**
     * Re-sorts the translucent layer of a node for the current camera; false when the node has
     * nothing translucent to sort.
     */
    public boolean isSectionCulled(RegionNode node) {
        return node.openFor(BlockRenderType.getTranslucent(), this);
    }

    public void rebuildChunkSync(RegionNode node) {
        node.resetLightingState();
        countUpdate();
    }

    private static synchronized void countUpdate() {
        renderChunksUpdated++;
    }

    /**
     * True when no task waits or runs and no upload is queued: every buffer pack is back.
     */
    public boolean isIdle() {
        return this.pending.isEmpty() && this.uploads.isEmpty() && this.freeBuffers.size() == this.bufferCount;
    }

    /** Cancels and drops every task not yet started. */
    public void clearBatchQueue() {
        PrioritizedTask task;
        while ((task = this.pending.poll()) != null) {
            task.execute();
        }
    }

    public String getStats() {
        return String.format("pC: %03d, pU: %02d, aB: %02d", this.pending.size(), this.uploads.size(), this.freeBuffers.size());
    }

    public void dispose() {
        this.clearBatchQueue();
        this.closed = true;
        this.uploads.clear();
        this.freeBuffers.clear();
    }
}
