package com.prisavo.client;

public final class RoomNode {
	public boolean conducting;
	public final boolean[] connections = new boolean[6];
	public boolean isSource;
	public final int level;
	private int visitMark;
	public final RoomNode[] neighbors = new RoomNode[6];
	public RoomNode(int level) {
		this.level = level;
	}

	/**
	 * Links this node to another node in the specified direction,
	 * just a convenience method so you don't have to write the inverse
	 * every time.
	 * Also:
	 * First node side is represented by {@param side},
	 * second node side is opposite.
	 * No really good way to describe that.
	 */
	public void link(Direction3 side, RoomNode other) {
		neighbors[side.get3DDataValue()] = other;
		other.neighbors[side.getOpposite().get3DDataValue()] = this;
	}
	
	public boolean isOverloaded() {
		// Inclusive: a level of exactly 75 is already overloaded.
		return level >= 75;
	}
	
	public int countConnections() {
		int count = 0;
		for (int i = 0; i < 6; i++) {
			if (connections[i]) {
				count++;
			}
		}
		return count;
	}

	// flood fill until we hit the source node
	public boolean canReachSource(int currentMark) {
		if (this.isSource) {
			return true;
		}
		// Mark before recursing so a cycle back to this node stops; each search needs a mark no
		// node already holds, or nodes from an earlier search count as visited and are skipped.
		this.visitMark = currentMark;

		for (int i = 0; i < 6; i++) {
			// check for connection/neighbor
			if (neighbors[i] == null || !connections[i]) {
				continue;
			}

			// don't flood backwards
			if (neighbors[i].visitMark == currentMark) {
				continue;
			}

			if (neighbors[i].canReachSource(currentMark)) {
				return true;
			}
		}
		return false;
	}

	// a side is connected wherever a neighbor is linked
	public void updateConnections() {
		for (int i = 0; i < 6; i++) {
			// Overwrites every side, so a side switched off by hand turns back on while its
			// neighbor stays linked.
			connections[i] = (neighbors[i] != null);
		}
	}
}
