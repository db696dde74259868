/*
 * Mutable node of a named tree that holds display and state data: icons, labels, two growable
 * BlendState slot arrays, 16 flags, 16 optional flags, a model, a config and a child list. Index,
 * name, type and parent are fixed at construction. copyFrom, clearData and reset each copy or wipe
 * a different subset of the data. getPath walks up the parent chain to the ancestor whose refCount
 * matches this node's id, and toString reports that result.
 */
package com.prisavo.client;

import java.util.Arrays;

public final class TreeNode {

	private Icon primaryIcon;
	/**
	 * Always 16 entries; copyFrom and reset write into this array rather than replacing it.
	 */
	private final boolean[] flags;
	private Icon secondaryIcon;
	private final StageType type;
	private int depth;
	private String labels[];
	private BlendState slots[];
	private int refCount;
	private int id;
	private final int index;
	private final String name;
	private Dimensions3 model;
	private StateSnapshot statusData;
	private NodeConfig config;
	/**
	 * A null parent, or the node itself as parent, marks a root, and getPath stops there.
	 */
	private final TreeNode parent;
	private int state;
	private BlendState[] altSlots;
	private BlendState transform;
	private NamedNode[] children;
	/**
	 * Always 16 entries; copyFrom writes into it and clearData nulls it element by element.
	 */
	private final Boolean[] optionalFlags;

	/**
	 * With selfRootParent true the node becomes its own parent, which getPath treats the same as a
	 * null parent.
	 */
	public TreeNode(int k, String name, StageType nodeType, boolean selfRootParent) {
		this.optionalFlags = new Boolean[16];
		this.flags = new boolean[16];
		this.index = k;
		this.name = name;
		this.type = nodeType;
		this.parent = (selfRootParent ? this : null);
		this.children = new NamedNode[0];
	}

	public TreeNode(int k, String name, StageType nodeType, TreeNode parentNode) {
		this.optionalFlags = new Boolean[16];
		this.flags = new boolean[16];
		this.index = k;
		this.name = name;
		this.type = nodeType;
		this.parent = parentNode;
		this.children = new NamedNode[0];
	}

	/**
	 * Copies data fields but not index, name, type, parent, refCount, config, children or
	 * primaryIcon. Slots, altSlots and labels end up shared with other as the same arrays. The two
	 * flag arrays are copied element by element into this node's own 16-entry arrays, so other's
	 * arrays need at least 16 entries.
	 */
	public void copyFrom(TreeNode other) {
		this.id = other.getId();
		this.statusData = other.getStatusData();
		this.transform = other.getTransform();
		this.slots = other.slots;
		this.model = other.getModel();
		System.arraycopy(other.getOptionalFlags(), 0, this.optionalFlags, 0,
				this.optionalFlags.length);
		this.labels = other.getLabels();
		this.secondaryIcon = other.getSecondaryIcon();
		this.state = other.getState();
		this.depth = other.getDepth();
		System.arraycopy(other.getFlags(), 0, this.flags, 0, this.flags.length);
		this.altSlots = other.altSlots;
	}

	public String[] getLabels() {
		return this.labels;
	}

	public BlendState[] getSlots() {
		return this.slots;
	}

	public void setModel(Dimensions3 newModel) {
		this.model = newModel;
	}

	public int getRefCount() {
		return refCount;
	}

	public NodeConfig getConfig() {
		return this.config;
	}

	public TreeNode getParent() {
		return this.parent;
	}

	public Icon getSecondaryIcon() {
		return this.secondaryIcon;
	}

	public StateSnapshot getStatusData() {
		return this.statusData;
	}

	public BlendState getTransform() {
		return this.transform;
	}

	public void setSecondaryIcon(Icon icon) {
		this.secondaryIcon = icon;
	}

	public void setConfig(NodeConfig newConfig) {
		this.config = newConfig;
	}

	public StageType getType() {
		return this.type;
	}

	public int getDepth() {
		return depth;
	}

	public int getIndex() {
		return index;
	}

	public int getId() {
		return id;
	}

	public Icon getPrimaryIcon() {
		return primaryIcon;
	}

	public boolean[] getFlags() {
		return flags;
	}

	public int getState() {
		return state;
	}

	public Dimensions3 getModel() {
		return model;
	}

	public BlendState[] getAltSlots() {
		return this.altSlots;
	}

	public void setId(int id1) {
		this.id = id1;
	}

	public String getName() {
		return name;
	}

	public void setDepth(int d) {
		this.depth = d;
	}

	@Override
	public String toString() {
		return "name: " + this.name + ", id: " + this.id + ", ref: " + this.refCount + ", real: "
				+ this.getPath();
	}

	/**
	 * Grows slots to exactly a + 1 when too short and keeps existing entries; the new gaps stay
	 * null. Example: length 2 and a = 4 give length 5, with indexes 2 and 3 null. A negative index
	 * always throws.
	 */
	public void setSlot(int a, BlendState slot) {
		if (this.slots == null) {
			this.slots = new BlendState[a + 1];
		}
		if (this.slots.length < a + 1) {
			BlendState[] attackRecipeArray = new BlendState[a + 1];
			System.arraycopy(this.slots, 0, attackRecipeArray, 0, this.slots.length);
			this.slots = attackRecipeArray;
		}
		this.slots[a] = slot;
	}

	public Boolean[] getOptionalFlags() {
		return this.optionalFlags;
	}

	public void setLabels(String[] newLabels) {
		this.labels = newLabels;
	}

	public void setState(int state1) {
		this.state = state1;
	}

	/**
	 * Zeroing id also makes getPath return none.
	 */
	public void resetRefs() {
		this.id = 0;
		this.refCount = 0;
	}

	public void setRefCount(int count) {
		this.refCount = count;
	}

	/**
	 * Same growth rule as setSlot, applied to altSlots.
	 */
	public void setAltSlot(int i, BlendState slot) {
		if (this.altSlots == null) {
			this.altSlots = new BlendState[i + 1];
		}
		if (this.altSlots.length < i + 1) {
			BlendState[] expanded = new BlendState[i + 1];
			System.arraycopy(this.altSlots, 0, expanded, 0, this.altSlots.length);
			this.altSlots = expanded;
		}
		this.altSlots[i] = slot;
	}

	/**
	 * Clears the data fields only; labels, state, depth, flags, config and altSlots are left for
	 * reset.
	 */
	public void clearData() {
		this.statusData = null;
		this.transform = null;
		this.slots = null;
		this.model = null;
		Arrays.fill(this.optionalFlags, null);
	}

	public boolean hasState() {
		return this.state != 0;
	}

	/**
	 * Clears what clearData leaves alone. primaryIcon is built from the name only while it is
	 * null, so later resets keep it.
	 */
	public void reset() {
		this.labels = null;
		this.state = 0;
		this.depth = 0;
		Arrays.fill(this.flags, false);
		this.config = null;
		this.altSlots = null;
		if (this.primaryIcon == null) {
			this.primaryIcon = new Icon(this.name, 16, 8);
		}
	}

	public void setStatusData(StateSnapshot snapshot) {
		this.statusData = snapshot;
	}

	public void setTransform(BlendState newTransform) {
		this.transform = newTransform;
	}

	/**
	 * Checks this node first, then each ancestor, until one's refCount equals this node's id, and
	 * returns that node's name. Example: id 5, own refCount 0 and parent refCount 5 return the
	 * parent's name. Reaching a node with no parent, or one that is its own parent, first returns
	 * unknown.
	 */
	public String getPath() {
		if (this.id == 0) {
			return "none";
		}
		TreeNode node = this;
		TreeNode current = this;
		while (node.getRefCount() != this.id) {
			if (current.getParent() == null || current.getParent() == current) {
				return "unknown";
			}
			node = current.getParent();
			current = node;
		}
		return current.getName();
	}

	public NamedNode[] getChildren() {
		return this.children;
	}

	public void setChildren(NamedNode[] nodes) {
		this.children = nodes;
	}

}
