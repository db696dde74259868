/*
 * Runs a list of reload steps as a chain of futures and reports weighted progress while they run.
 * The constructor hands each step to the loader with two scheduling callbacks. One counts tasks
 * sent to and finished on executor; the other counts tasks sent to and finished on mainExecutor.
 * getProgress turns those counters and the remaining-step set into a fraction, while combined,
 * built from every step future, backs isReady, getFuture and cancel.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class ProgressTracker implements PendingResult {
	private static final int UNIT_WEIGHT = 1;
	private static final int TOTAL_WEIGHT = 2;
	private static final int FAILURE_WEIGHT = 2;

	public final CompletableFuture completion = new CompletableFuture<>();
	public final ResourceIndex context;
	private final int size;
	private final AtomicInteger totalCount = new AtomicInteger();
	private final AtomicInteger doneCount = new AtomicInteger();
	public final CompletableFuture combined;
	public final Set remaining;
	private int failedCount;
	private int failedAfterCount;

	@Override
	public CompletableFuture getFuture() {
		// Callers only learn that the work completed, not the step results, since every value
		// becomes Singleton.INSTANCE.
		return this.combined.thenApply(unused -> Singleton.INSTANCE);
	}


	public static ProgressTracker create(ResourceIndex resources, List steps, Executor executor, Executor mainExecutor, CompletableFuture future) {
		return new ProgressTracker(executor, mainExecutor, resources, steps, (worker, index, step, prepareExecutor, applyExecutor) -> step.reloadAsync(worker, index, NoOpSink.INSTANCE, NoOpSink.INSTANCE, prepareExecutor, applyExecutor), future);
	}

	@Override
	public void cancel() {
		if (this.combined.isCompletedExceptionally()) {
			// join rethrows the stored failure wrapped in a CompletionException; if combined has
			// not failed, this method does nothing.
			this.combined.join();
		}
	}

	@Override
	public boolean isReady() {
		return this.combined.isDone();
	}

	@Override
	public float getProgress() {
		// i counts steps no longer in remaining. Finished counts and i form the numerator, and
		// scheduled counts and size form the denominator. For example, with 3 steps where only
		// previous is done: (1*2 + 0 + 0) / (1*2 + 0 + 3) = 0.4.
		int i = this.size - this.remaining.size();
		return (float)(this.doneCount.get() * TOTAL_WEIGHT + this.failedCount * FAILURE_WEIGHT + i * UNIT_WEIGHT) / (float)(this.totalCount.get() * TOTAL_WEIGHT + this.failedAfterCount * FAILURE_WEIGHT + this.size * UNIT_WEIGHT);
	}

	public ProgressTracker(Executor executor, Executor mainExecutor, ResourceIndex resources, List steps, AsyncLoader2 loader, CompletableFuture previous) {
		this.context = resources;
		this.size = steps.size();
		// Counts the incoming previous future as one scheduled unit, which the next line marks as
		// done when it completes.
		this.totalCount.incrementAndGet();
		previous.thenRun(this.doneCount::incrementAndGet);
		List list = Lists.newArrayList();
		this.remaining = Sets.newHashSet(steps);

		// Each step is chained onto the future of the step before it
		Iterator iterator = steps.iterator();
        while (iterator.hasNext()) {
            ReloadStep reloadstep = (ReloadStep) iterator.next();
			CompletableFuture completablefuture = loader.load(new CompletionTask(this, mainExecutor, reloadstep, previous), resources, reloadstep, (callback) -> {
				this.totalCount.incrementAndGet();
				executor.execute(() -> {
					callback.run();
					this.doneCount.incrementAndGet();
				});
			}, (callback) -> {
				// This counter rises when a task is queued, while failedCount rises only after
				// that task runs on mainExecutor, so the gap between them is queued main-thread
				// work.
				this.failedAfterCount++;
				mainExecutor.execute(() -> {
					callback.run();
					this.failedCount++;
				});
			});
			list.add(completablefuture);
			previous = completablefuture;
		}

		this.combined = Util.allOf(list);
	}
}
