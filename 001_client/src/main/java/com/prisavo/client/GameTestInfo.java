/*
 * Tracks one game test run, from structure spawn to pass or fail, using the level's stored day
 * time as its clock. Callers spawn the structure, call start to fix a deadline tick, and then call
 * tick on every server tick. tickTimers runs the test body once, fires delayed tasks and ticks the
 * GameTestSequences, while fail and finish record the outcome. tick then notifies the registered
 * StateListeners through onSuccess or onFailure. The error field is the only record of failure, so
 * a finished test with a null error counts as successful.
 */
package com.prisavo.client;

import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2LongMap;
import it.unimi.dsi.fastutil.objects.Object2LongOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class GameTestInfo {
    @Nullable
    private StructureBlockEntity structureBlock;
    private final Collection listeners = Lists.newArrayList();
    /**
     * Maps each delayed Runnable to the tick count at which it runs; adding the same Runnable
     * again replaces its tick.
     */
    private final Object2LongMap delayedTasks;
    private final ServerLevel level;
    private long tickCount;
    private boolean finished;
    @Nullable
    private BlockPos origin;
    private final int maxTicks;
    private boolean started;
    private final Rotation3 testFunction;
    private final ItemSettings testData;
    private final Stopwatch stopwatch;
    /**
     * Copy-on-write, so a sequence can be added while tickTimers is iterating this list without a
     * ConcurrentModificationException.
     */
    private final Collection sequences = Lists.newCopyOnWriteArrayList();
    @Nullable
    private Throwable error;
    /**
     * Day time at which tickCount reaches 0; it is set by start.
     */
    private long deadlineTick;

    /**
     * Runs the test body through a new TestContext; an exception from the body fails the test
     * instead of propagating.
     */
    private void startTest() {
        if (this.started) {
            throw new IllegalStateException("Test already started");
        } else {
            this.started = true;

            try {
                this.testData.apply(new TestContext(this));
            } catch (Exception e) {
                this.fail(e);
            }

        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public int getMaxTicks() {
        return this.maxTicks;
    }

    public String getTestName() {
        return this.testData.getName();
    }

    @Nullable
    private StructureBlockEntity getStructureBlock() {
        return (StructureBlockEntity) this.level.getBlockEntity(this.origin);
    }

    public GameTestInfo(ItemSettings testData, Rotation3 testFunction, ServerLevel level) {
        this.delayedTasks = new Object2LongOpenHashMap();
        this.stopwatch = Stopwatch.createUnstarted();
        this.testData = testData;
        this.level = level;
        this.maxTicks = testData.getWeight();
        // Stores the result of combining the test data's rarity with the argument, not the
        // argument itself.
        this.testFunction = testData.getRarity().combine(testFunction);

    }

    public void tick() {
        if (!this.isFinished()) {
            this.tickTimers();
            // Listeners hear only about a finish that happens inside this tickTimers call; if the
            // test was already finished when tick was entered, the outer check returns without
            // notifying anyone.
            if (this.isFinished()) {
                if (this.error != null) {
                    this.listeners.forEach((Consumer<StateListener>) (listener) -> {
                        listener.onFailure(this);
                    });
                } else {
                    this.listeners.forEach((Consumer<StateListener>) (listener) -> {
                        listener.onSuccess(this);
                    });
                }
            }

        }
    }

    public void start() {
        // Example: day time 1000 and cooldown 20 give a deadline of 1021, so tickCount is 0 and
        // the test body runs at day time 1021.
        this.deadlineTick = this.level.getStoredDayTime() + 1L + this.testData.getCooldown();
        this.stopwatch.start();
    }

    public GameTestSequence createSequence() {
        GameTestSequence gameTestSequence = new GameTestSequence(this);
        this.sequences.add(gameTestSequence);
        return gameTestSequence;
    }

    public boolean isStarted() {
        return this.started;
    }

    public ItemSettings getTestData() {
        return this.testData;
    }

    public void setOrigin(BlockPos pos) {
        this.origin = pos;
    }

    public boolean isRequired() {
        return this.testData.isEnabled();
    }

    public long getTickCount() {
        return this.tickCount;
    }

    /**
     * Marks the test finished only when no failure has been recorded, so a failed test keeps its
     * error.
     */
    public void finishIfSuccessful() {
        if (this.error == null) {
            this.finish();
        }

    }

    /**
     * The delay is compared with tickCount, which counts from the test start, so it names a tick
     * of the test rather than an offset from the current tick.
     */
    public void runAfterDelay(long delay, Runnable runnable) {
        this.delayedTasks.put(runnable, delay);
    }

    public long getElapsedMillis() {
        return this.stopwatch.elapsed(TimeUnit.MILLISECONDS);
    }

    public void addListener(StateListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Returns the negation of isRequired's value; both are read from isEnabled.
     */
    public boolean isOptional() {
        return !this.testData.isEnabled();
    }

    public ServerLevel getLevel() {
        return this.level;
    }

    public int getRotation() {
        return this.testData.getStackSize();
    }

    public BlockPos getOrigin() {
        return this.origin;
    }

    public Rotation3 getTestFunction() {
        return this.testFunction;
    }

    public String getStructureName() {
        return this.testData.getDescription();
    }

    @Override
    public String toString() {
        return this.getTestName();
    }

    public int getAttempts() {
        return this.testData.getMaxDamage();
    }

    /**
     * Returns the structure block's size, or null when getStructureBlock finds no block entity at
     * origin.
     */
    @Nullable
    public BlockPos getHelper() {
        StructureBlockEntity structureBlockEntity;
        if ((structureBlockEntity = this.getStructureBlock()) == null) {
            return null;
        } else {
            return structureBlockEntity.getSize();
        }
    }

    /**
     * The stopwatch stops only on the first call, so getElapsedMillis stays fixed from that
     * moment.
     */
    private void finish() {
        if (!this.finished) {
            this.finished = true;
            this.stopwatch.stop();
        }

    }

    @Nullable
    public Throwable getError() {
        return this.error;
    }

    public void spawnStructure(BlockPos pos, int i) {
        this.structureBlock = StructureHelper.createStructureBlock(this.getStructureName(), pos, this.getTestFunction(), i, this.level, false);
        // The origin is taken from the created structure block and replaces any position set
        // through setOrigin.
        this.origin = this.structureBlock.getPos();
        this.structureBlock.setStructureName(this.getTestName());
        StructureHelper.fillGround(this.origin, new BlockPos(1, 0, -1), this.getTestFunction(), this.level);
        this.listeners.forEach((Consumer<StateListener>) (listener) -> {
            listener.onStructureSpawned(this);
        });
    }

    private void tickTimers() {
        // The value is negative before the deadline, so nothing below runs until day time reaches
        // deadlineTick.
        this.tickCount = this.level.getStoredDayTime() - this.deadlineTick;
        if (this.tickCount >= 0L) {
            // The test body starts only on the tick where tickCount is exactly 0.
            if (this.tickCount == 0L) {
                this.startTest();
            }

            ObjectIterator objectIterator = this.delayedTasks.object2LongEntrySet().iterator();

            while (objectIterator.hasNext()) {
                Object2LongMap.Entry entry;
                // A task that throws is still removed, and the loop goes on to run the other tasks
                // that are due in the same tick.
                if ((entry = (Object2LongMap.Entry) objectIterator.next()).getLongValue() <= this.tickCount) {
                    try {
                        ((Runnable) entry.getKey()).run();
                    } catch (Exception e) {
                        this.fail(e);
                    }

                    objectIterator.remove();
                }
            }

            // With maxTicks 100, this branch first runs at tickCount 101. A test with no sequences
            // fails on timeout. Otherwise each sequence gets its last tick, and the test fails
            // with "No sequences finished" if no error has been recorded by then.
            if (this.tickCount > (long) this.maxTicks) {
                if (this.sequences.isEmpty()) {
                    this.fail(new FeatureException("Didn't succeed or fail within " + this.testData.getWeight() + " ticks"));
                } else {
                    this.sequences.forEach((Consumer<GameTestSequence>) (sequence) -> {
                        sequence.tickLast(this.tickCount);
                    });
                    if (this.error == null) {
                        this.fail(new FeatureException("No sequences finished"));
                    }
                }
            } else {
                this.sequences.forEach((Consumer<GameTestSequence>) (sequence) -> {
                    sequence.tick(this.tickCount);
                });
            }

        }
    }

    public boolean isSuccessful() {
        return this.finished && this.error == null;
    }

    /**
     * Overwrites any earlier error, so when several failures occur in one tick, the listeners see
     * the last one.
     */
    public void fail(Throwable exception) {
        this.error = exception;
        this.finish();
    }

    @Nullable
    public StructureBounds createHelper() {
        StructureBlockEntity structureBlockEntity;
        if ((structureBlockEntity = this.getStructureBlock()) == null) {
            return null;
        } else {
            return StructureHelper.getStructureBounds(structureBlockEntity);
        }
    }

    /**
     * Requires spawnStructure to have run first; otherwise structureBlock is null and this throws.
     */
    public void placeStructure() {
        if (this.structureBlock == null) {
            throw new IllegalStateException("Expected structure to be initialized, but it was null");
        } else {
            StructureHelper.placeAt(StructureHelper.loadTemplate(this.structureBlock), this.origin.getY(), this.level);
        }
    }

    public boolean hasError() {
        return this.error != null;
    }

    public boolean isAutomatic() {
        return this.testData.isStackable();
    }
}
