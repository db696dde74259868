/*
 * An immutable record of three text components, a level, two strings and a ChatColor. It is built
 * either from a StyleState's parts or by reading a buffer, and writeTo sends it back out. The
 * buffer constructor must read fields in exactly the order writeTo writes them, so the two change
 * together.
 */
package com.prisavo.client;

public final class ItemRecord {
	private final String displayName;
	private final TextNode tertiary;
	private final TextNode primary;
	private final int level;
	private final TextNode secondary;
	private final ChatColor nbt;
	private final String itemName;

	public ItemRecord(StyleState pair) {
		this.secondary = pair.getText();
		this.level = pair.getFlags();
		// Both strings are taken from fields of the objects the StyleState returns: topColor of
		// its activeWhen value and text of its visibility value.
		this.displayName = pair.getActiveWhen().topColor;
		this.itemName = pair.getVisibility().text;
		this.nbt = pair.getAlignment();
		this.primary = pair.getTopColor();
		this.tertiary = pair.getBottomColor();
	}

	public String getItemName() {
				return this.itemName;
	}

	public TextNode getPrimary() {
						return this.primary;
	}

	public TextNode getSecondary() {
						return this.secondary;
	}

	public ChatColor getNbt() {
						return this.nbt;
	}

	public TextNode getTertiary() {
						return this.tertiary;
	}

	public void writeTo(final ExtendedByteBuf extendedByteBuf) {
		extendedByteBuf.writeComponent(this.secondary);
		// Level goes out as a single byte and is read back with readByte in the same slot.
		extendedByteBuf.writeByte(this.level);
		extendedByteBuf.writeString(this.displayName);
		extendedByteBuf.writeString(this.itemName);
		extendedByteBuf.writeEnum(this.nbt);
		extendedByteBuf.writeComponent(this.primary);
		extendedByteBuf.writeComponent(this.tertiary);
	}

	public int getLevel() {
		return this.level;
	}

	public String getDisplayName() {
						return this.displayName;
	}

	/**
	 * Reads a component, a byte, two strings bounded to 40, the enum and two components, matching
	 * writeTo step by step.
	 */
	public ItemRecord(final ExtendedByteBuf extendedByteBuf) {
		this.secondary = extendedByteBuf.readComponent();
		this.level = extendedByteBuf.readByte();
		this.displayName = extendedByteBuf.readBoundedString(40);
		this.itemName = extendedByteBuf.readBoundedString(40);
		this.nbt = (ChatColor) extendedByteBuf.readEnum(ChatColor.class);
		this.primary = extendedByteBuf.readComponent();
		this.tertiary = extendedByteBuf.readComponent();
	}

}
