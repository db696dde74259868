/*
 * Holds a node with a fixed name and stage type, plus mutable id, depth, flag bits, and links to a
 * previous node, a next node and an owner. Callers set each field themselves. clearLinks and reset
 * each clear a different part of that state.
 */
package com.prisavo.client;

public final class NamedNode {
	private final String name;
	private final StageType type;
	private int id;
	private int depth;
	private int flags;
	private BlockPos nextNode;
	private BlockPos previousNode;
	private Vec2 owner;

	public void onAdded() {

	}

	public int getId() {
		return this.id;
	}

	public int getFlags() {

		return this.flags;
	}

	public int getDepth() {
		return this.depth;
	}

	public NamedNode(String name, StageType type) {
		this.name = name;
		this.type = type;

	}

	public boolean isFlagged() {

		// Any nonzero bit counts, e.g. flags 4 gives true.
		return this.flags != 0;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOwner(Vec2 owner) {
		this.owner = owner;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setNextNode(BlockPos nextNode) {
		this.nextNode = nextNode;
	}

	public void setPreviousNode(BlockPos previousNode) {
		this.previousNode = previousNode;
	}

	/**
	 * Drops the links and owner but leaves id, depth and flags.
	 */
	public void clearLinks() {
		this.previousNode = null;
		this.nextNode = null;
		this.owner = null;
	}

	public BlockPos getNextNode() {
		return this.nextNode;
	}

	public BlockPos getPreviousNode() {
		return this.previousNode;

	}

	public Vec2 getOwner() {
		return this.owner;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public String toString() {
		// There is no separator between name and id, so a node named a with id 7 prints "name:
		// a7".
		return "name: " + this.name + "" + this.id;
	}

	public StageType getType() {
		return this.type;
	}

	/**
	 * Flags and links survive this; clear them with setFlags(0) and clearLinks.
	 */
	public void reset() {
		this.id = 0;
		this.depth = 0;

	}
}
