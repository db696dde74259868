/*
 * Array-backed min-heap in which each node's heapIndex mirrors its slot, so remove and updateKey
 * reach a node directly without searching. add refuses a node whose heapIndex is non-negative, and
 * poll and remove set it back to -1. siftUp and siftDown do all reordering and update heapIndex on
 * every node they move.
 */
package com.prisavo.client;

/**
 * Binary min-heap of path nodes ordered by their heuristic score; each node
 * tracks its own position in the backing array.
 */
public final class IndexedHeap {
	private PathNode[] heap = new PathNode[128];
	private int size;

	public PathNode add(PathNode node) {
		// A non-negative heapIndex means the node is already queued.
		if (node.heapIndex >= 0) {
			throw new IllegalStateException("OW KNOWS!");
		} else {
			if (this.size == this.heap.length) {
				// Capacity doubles when full, for example from 128 to 256.
				PathNode[] apathnode = new PathNode[this.size << 1];
				System.arraycopy(this.heap, 0, apathnode, 0, this.size);
				this.heap = apathnode;
			}

			this.heap[this.size] = node;
			node.heapIndex = this.size;
			this.siftUp(this.size++);
			return node;
		}
	}

	public void clear() {
		this.size = 0;
	}

	public PathNode peek() {
		return this.heap[0];
	}

	public PathNode poll() {
		PathNode pathnode = this.heap[0];
		this.heap[0] = this.heap[--this.size];
		this.heap[this.size] = null;
		if (this.size > 0) {
			this.siftDown(0);
		}

		pathnode.heapIndex = -1;
		return pathnode;
	}

	public void remove(PathNode node) {
		this.heap[node.heapIndex] = this.heap[--this.size];
		this.heap[this.size] = null;
		// If the removed node sat in the last slot, nothing moved into its place, so no sift is
		// needed.
		if (this.size > node.heapIndex) {
			// The moved-in node may score lower than the removed one and then must rise, otherwise
			// it may need to sink.
			if (this.heap[node.heapIndex].hScore < node.hScore) {
				this.siftUp(node.heapIndex);
			} else {
				this.siftDown(node.heapIndex);
			}
		}

		node.heapIndex = -1;
	}

	public void updateKey(PathNode node, float hscore) {
		float f = node.hScore;
		node.hScore = hscore;
		if (hscore < f) {
			this.siftUp(node.heapIndex);
		} else {
			this.siftDown(node.heapIndex);
		}
	}

	private void siftUp(int index) {
		PathNode pathnode = this.heap[index];
		float f = pathnode.hScore;

		while (true) {
			if (index > 0) {
				// A node's parent is at (index - 1) / 2, so index 5 has parent 2.
				int i = index - 1 >> 1;
				PathNode pathnode1 = this.heap[i];
				if (f < pathnode1.hScore) {
					this.heap[index] = pathnode1;
					pathnode1.heapIndex = index;
					index = i;
					continue;
				}
			}

			// The moving node is written once at its final slot instead of being swapped at each
			// step.
			this.heap[index] = pathnode;
			pathnode.heapIndex = index;
			return;
		}
	}

	private void siftDown(int index) {
		PathNode pathnode = this.heap[index];
		float f = pathnode.hScore;

		while (true) {
			// Children sit at 2i+1 and 2i+2, so index 3 has children 7 and 8.
			int i = 1 + (index << 1);
			int j = i + 1;
			if (i >= this.size) {
				break;
			}

			PathNode pathnode1 = this.heap[i];
			float f1 = pathnode1.hScore;
			PathNode pathnode2;
			float f2;
			if (j >= this.size) {
				pathnode2 = null;
				// A missing right child counts as infinite, so the left child is compared instead.
				f2 = Float.POSITIVE_INFINITY;
			} else {
				pathnode2 = this.heap[j];
				f2 = pathnode2.hScore;
			}

			// On equal scores the right child is chosen.
			if (f1 < f2) {
				if (f1 < f) {
					this.heap[index] = pathnode1;
					pathnode1.heapIndex = index;
					index = i;
					continue;
				}
			} else if (f2 < f) {
				this.heap[index] = pathnode2;
				pathnode2.heapIndex = index;
				index = j;
				continue;
			}
			break;
		}

		this.heap[index] = pathnode;
		pathnode.heapIndex = index;
	}

	public int getSize() {
		return this.size;
	}

	public boolean isEmpty() {
		return this.size == 0;
	}

	/**
	 * The copy keeps heap array order, not sorted order.
	 */
	public PathNode[] toArray() {
		PathNode[] apathnode = new PathNode[this.getSize()];
		System.arraycopy(this.heap, 0, apathnode, 0, this.getSize());
		return apathnode;
	}
}
