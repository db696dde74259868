/*
 * Rotates render calls through four queues, with separate write (flip) and read (drain) phases.
 * beginFlip must succeed before enqueue, and endFlip ends that phase. beginDrain, getDrainQueue
 * and endDrain form a drain. activeIndex receives new calls, nextIndex is drained next, and
 * endDrain advances both read and next indices.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RenderState {

	//Index of the queue that new entries are added to
	private volatile int activeIndex;

	//Index of the queue that is drained next
	private volatile int nextIndex;

	//Ring of queues
	private final List<ConcurrentLinkedQueue<RenderCall>>
		queues = ImmutableList.of(
			new ConcurrentLinkedQueue<>(),
			new ConcurrentLinkedQueue<>(),
			new ConcurrentLinkedQueue<>(),
			new ConcurrentLinkedQueue<>()
		);

	//Index of the last drained queue
	private volatile int readIndex;

	//Whether entries are being added
	private volatile boolean flipping;
	//Whether a queue is being drained
	private volatile boolean draining;

	public ConcurrentLinkedQueue<RenderCall> getActiveQueue() {
		return this.queues.get(this.activeIndex);
	}

	public ConcurrentLinkedQueue<RenderCall> getReadQueue() {
		return this.queues.get(this.readIndex);
	}

	public boolean isIdle() {
		return !this.flipping && this.activeIndex == this.nextIndex;
	}

	public void enqueue(RenderCall a) {
		if (!this.flipping)
			throw new RuntimeException(CallerNamedString.xorWithCallerName(""));
		else
			this.getActiveQueue().add(a);
	}

	public RenderState() {
		// The indices start at readIndex 0, with nextIndex and activeIndex both 1, so the state
		// starts idle.
		this.activeIndex = (this.nextIndex = this.readIndex + 1);
	}

	public boolean beginFlip() {
		if (this.flipping)
			throw new RuntimeException(ServerData.decode(""));
		else if (this.isIdle()) {
			// Trace from the start: active becomes 2. Calls go into queue 2, and the next drain
			// reads queue 1. endDrain then sets next to 2, so the following drain reads queue 2.
			this.activeIndex = (this.nextIndex + 1) % this.queues.size();
			this.flipping = true;
			return true;
		}
			return false;
	}

	public boolean beginDrain() {
		if (this.draining)
			throw new RuntimeException(CallerNamedString.xorWithCallerName(""));
		else
			if (this.canDrain()) {
			this.draining = true;
			return true;
		} else
			return false;
	}

	public ConcurrentLinkedQueue<RenderCall> getDrainQueue() {
		return this.queues.get(this.nextIndex);
	}

	public boolean canDrain() {
		// A drain is possible only when the write queue has moved past the next-drain queue.
		return !this.draining && this.activeIndex != this.nextIndex;
	}

	public void ensureDraining() {
		if (!this.draining)
			throw new RuntimeException(ServerData.decode(""));
	}

	public void endFlip() {
		if (this.flipping)
			this.flipping = false;
		else
			throw new RuntimeException(ServerData.decode(""));
	}

	public void endDrain() {
		if (this.draining) {
			this.draining = false;
			// The drained queue becomes the read queue, and draining catches up to activeIndex.
			// This makes isIdle true again, so another flip can begin.
			this.readIndex = this.nextIndex;
			this.nextIndex = this.activeIndex;
		} else
			throw new RuntimeException(CallerNamedString.xorWithCallerName(""));
	}
}
