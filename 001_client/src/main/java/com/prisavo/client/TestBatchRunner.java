package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Runs test batches one after another. A batch runs its before-hook, then every test of it is
 * started and laid out in rows of testsPerRow from the origin; a PowerStateListener on the batch's
 * tracker moves on to the next batch once all of its tests are done.
 * <p>
 * The tests of every batch are made when the runner is made, so getAllTests holds the whole run
 * from the start and each test in it shows its outcome once it is done. The tests are driven by
 * the ticker against the level's game time, which only the server's own tick advances, so run()
 * starts the first batch and returns; later batches start as earlier ones finish.
 */
public final class TestBatchRunner {
    /**
     * Blocks left free between two test structures, along a row and between rows.
     */
    private static final int SPACING = 2;

    private final List<TestBatch> batches;
    private final Rotation3 rotation;
    public final ServerLevel level;
    private final TickableRegistry ticker;
    private final int testsPerRow;
    private final List<GameTestInfo> allTests = Lists.newArrayList();
    private final List<List<GameTestInfo>> testsPerBatch = Lists.newArrayList();
    private BlockPos rowStart;
    private BlockPos next;
    private int inRow;
    private int rowDepth;

    public TestBatchRunner(Collection batches, BlockPos origin, Rotation3 rotation, ServerLevel level, TickableRegistry ticker, int testsPerRow) {
        this.batches = ImmutableList.copyOf((Collection<TestBatch>) batches);
        this.rotation = rotation;
        this.level = level;
        this.ticker = ticker;
        // At least one test per row, so a zero or negative count still lays out a column.
        this.testsPerRow = Math.max(1, testsPerRow);
        this.rowStart = origin;
        this.next = origin;
        for (TestBatch batch : this.batches) {
            List<GameTestInfo> tests = Lists.newArrayList();
            for (Object data : batch.getTestFunctions()) {
                tests.add(new GameTestInfo((ItemSettings) data, this.rotation, this.level));
            }
            this.testsPerBatch.add(tests);
            this.allTests.addAll(tests);
        }
    }

    public void run() {
        this.runBatch(0);
    }

    /**
     * Past the last batch nothing is started.
     */
    public void runBatch(int index) {
        if (index >= this.batches.size()) {
            return;
        }
        TestBatch batch = this.batches.get(index);
        batch.runBeforeBatch(this.level);
        List<GameTestInfo> tests = this.testsPerBatch.get(index);
        GameTestTracker tracker = new GameTestTracker(tests);
        tracker.addListener(new PowerStateListener(this, tracker, batch, index));
        for (GameTestInfo info : tests) {
            TaskBatches.scheduleTick(info, this.next, this.ticker);
            this.advance(info.getHelper());
        }
    }

    /**
     * Moves the next position past the structure just spawned (size unknown counts as 1x1), and
     * starts a new row after testsPerRow tests.
     */
    private void advance(@Nullable BlockPos size) {
        int sizeX = size != null ? size.getX() : 1;
        int sizeZ = size != null ? size.getZ() : 1;
        this.rowDepth = Math.max(this.rowDepth, sizeZ);
        this.inRow++;
        if (this.inRow >= this.testsPerRow) {
            this.rowStart = this.rowStart.offsetBy(0, 0, this.rowDepth + SPACING);
            this.next = this.rowStart;
            this.inRow = 0;
            this.rowDepth = 0;
        } else {
            this.next = this.next.offsetBy(sizeX + SPACING, 0, 0);
        }
    }

    public Collection getAllTests() {
        return this.allTests;
    }
}
